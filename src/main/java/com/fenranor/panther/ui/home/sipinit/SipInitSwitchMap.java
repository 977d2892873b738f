/*
 * Int table indexed by InitState ordinal for switches. INIT maps to 1, UN_INIT to 2, and any other
 * constant keeps 0.
 */
package com.fenranor.panther.ui.home.sipinit;

import com.fenranor.panther.model.app.login.InitState;

// Ordinal lookup table for switches over InitState.
public final class SipInitSwitchMap {
    public static final int[] $SwitchMap$com$fenranor$panther$model$app$login$InitState = new int[InitState.values().length];

    static {
        $SwitchMap$com$fenranor$panther$model$app$login$InitState[InitState.INIT.ordinal()] = 1;
        $SwitchMap$com$fenranor$panther$model$app$login$InitState[InitState.UN_INIT.ordinal()] = 2;
    }
}
