/*
 * Pairs a subscribe action type with a schedule that may be null.
 */
package com.fenranor.panther.model.action

import com.fenranor.panther.model.schedule.Schedule

data class SubscribePresetInfo(
    val type: SubscribeAction,
    val schedule: Schedule?,
)
