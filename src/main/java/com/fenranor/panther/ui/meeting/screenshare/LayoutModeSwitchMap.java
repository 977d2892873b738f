/*
 * Lets a switch over ScreenLayout use fixed case numbers instead of raw ordinals.
 */
package com.fenranor.panther.ui.meeting.screenshare;

import com.fenranor.panther.module.color.ScreenLayout;

/**
 * Maps {@link ScreenLayout} ordinals to switch case indices.
 */
public final class LayoutModeSwitchMap {
    /**
     * Sized to the count of ScreenLayout constants, so every ordinal is a valid index. Constants
     * not set below keep 0, which matches neither case 1 nor case 2.
     */
    public static final int[] $SwitchMap$com$fenranor$panther$module$color$ScreenFlowMode = new int[ScreenLayout.values().length];

    static {
        $SwitchMap$com$fenranor$panther$module$color$ScreenFlowMode[ScreenLayout.SINGLE_SCREEN_SINGLE_FLOW.ordinal()] = 1;
        $SwitchMap$com$fenranor$panther$module$color$ScreenFlowMode[ScreenLayout.SINGLE_SCREEN_DOUBLE_FLOW.ordinal()] = 2;
    }
}
