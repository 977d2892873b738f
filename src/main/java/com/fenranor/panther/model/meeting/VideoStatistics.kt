/*
 * Mutable video statistics holder whose fields all default to an empty string or zero, so it can
 * be built with only some values.
 */
package com.fenranor.panther.model.meeting

import androidx.annotation.Keep

@Keep
data class VideoStatistics(
    var codec: String = "",
    var fps: Long = 0,
    var width: Long = 0,
    var height: Long = 0,
    var jitter: Long = 0,
    var pktLost: Long = 0,
    var plr: Long = 0,
    var plrAverage: Long = 0,
    var pktLostCount: Long = 0
) {
}
