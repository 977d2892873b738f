/*
 * Assigns case numbers 1, 2 and 3 to STATIC, SPEAKER and SCROLL, indexed by ordinal, once when the
 * class loads. Any other ViewMode constant keeps the default 0.
 */
package com.fenranor.panther.service.layout;

import com.fenranor.panther.module.viewmode.ViewMode;

/*
 Case indices used when switching over a ViewMode.
 */

public final class LayoutModeMapping {
    public static final int[] $SwitchMap$com$fenranor$panther$module$viewmode$ViewMode = new int[ViewMode.values().length];

    static {
        $SwitchMap$com$fenranor$panther$module$viewmode$ViewMode[ViewMode.STATIC.ordinal()] = 1;
        $SwitchMap$com$fenranor$panther$module$viewmode$ViewMode[ViewMode.SPEAKER.ordinal()] = 2;
        $SwitchMap$com$fenranor$panther$module$viewmode$ViewMode[ViewMode.SCROLL.ordinal()] = 3;
    }
}
