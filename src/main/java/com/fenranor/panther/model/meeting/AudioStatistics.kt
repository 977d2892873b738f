/*
 * Holds audio stream statistics for one direction; every field defaults to an empty string or
 * zero.
 */
package com.fenranor.panther.model.meeting

import androidx.annotation.Keep

@Keep
data class AudioStatistics(
    var codec: String = "",
    var rate: Long = 0L,
    var jitter: Long = 0L,
    var pktLost: Long = 0L,
    var plr: Long = 0L,
    var plrAverage: Long = 0L,
    var pktLostCount: Long = 0L,
    var volume:Long = 0L
)
