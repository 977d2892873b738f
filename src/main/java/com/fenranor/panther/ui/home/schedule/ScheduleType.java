/*
 * Two-value choice between the today and collect schedule views.
 */
package com.fenranor.panther.ui.home.schedule;

public enum ScheduleType {
    TODAY,
    COLLECT
}
