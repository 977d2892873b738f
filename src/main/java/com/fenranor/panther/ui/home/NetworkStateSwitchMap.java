/*
 * A table indexed by NetAccessType ordinal, in which NONE maps to 1 and every other entry stays 0.
 */
package com.fenranor.panther.ui.home;

import com.fenranor.panther.module.meeting.NetworkMonitor.NetAccessType;

/**
 * Maps network access types to switch case indices.
 */
public final class NetworkStateSwitchMap {
    public static final int[] $SwitchMap$com$fenranor$panther$module$meeting$NetworkMonitor$NetAccessType = new int[NetAccessType.values().length];

    static {
        // Entries not set here keep 0, the default value of an int array element.
        $SwitchMap$com$fenranor$panther$module$meeting$NetworkMonitor$NetAccessType[NetAccessType.NONE.ordinal()] = 1;
    }
}
