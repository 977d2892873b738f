/*
 * Maps ScreenLayout ordinals to small case numbers so a switch can branch on an int.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.layout;

import com.fenranor.panther.module.color.ScreenLayout;

// Ordinal lookup table for switches over ScreenLayout.
public final class ScreenModeSwitchMap {
    /**
     * Sized to every ScreenLayout constant, so slots not set below keep Java's default 0.
     */
    public static final int[] $SwitchMap$com$fenranor$panther$module$color$ScreenLayout = new int[ScreenLayout.values().length];

    static {
        // Indexing by ordinal keeps cases 1 and 2 tied to these constants even if the enum is
        // reordered.
        $SwitchMap$com$fenranor$panther$module$color$ScreenLayout[ScreenLayout.SINGLE_SCREEN_SINGLE_FLOW.ordinal()] = 1;
        $SwitchMap$com$fenranor$panther$module$color$ScreenLayout[ScreenLayout.SINGLE_SCREEN_DOUBLE_FLOW.ordinal()] = 2;
    }
}
