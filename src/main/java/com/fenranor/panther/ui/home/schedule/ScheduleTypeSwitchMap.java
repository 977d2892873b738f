/*
 * Two int tables for switches over ScheduleType. Both map TODAY to 1 and COLLECT to 2 by ordinal.
 */
package com.fenranor.panther.ui.home.schedule;

// Ordinal lookup tables for switches over ScheduleType.
public final class ScheduleTypeSwitchMap {
    public static final int[] $SwitchMap$com$fenranor$panther$ui$home$schedule$ScheduleType = new int[ScheduleType.values().length];
    /**
     * Blank final, so the static block must assign it exactly once before writing its entries.
     */
    public static final int[] $SwitchMap$com$fenranor$panther$ui$home$schedule$ScheduleType$;

    static {
        // Both ScheduleType constants get a slot here, so no ordinal is left at the default 0.
        $SwitchMap$com$fenranor$panther$ui$home$schedule$ScheduleType[ScheduleType.TODAY.ordinal()] = 1;
        $SwitchMap$com$fenranor$panther$ui$home$schedule$ScheduleType[ScheduleType.COLLECT.ordinal()] = 2;
        $SwitchMap$com$fenranor$panther$ui$home$schedule$ScheduleType$ = new int[ScheduleType.values().length];
        $SwitchMap$com$fenranor$panther$ui$home$schedule$ScheduleType$[ScheduleType.TODAY.ordinal()] = 1;
        $SwitchMap$com$fenranor$panther$ui$home$schedule$ScheduleType$[ScheduleType.COLLECT.ordinal()] = 2;
    }
}
