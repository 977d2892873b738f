/*
 * Bundles send and receive statistics for audio, video and content streams, one entry per
 * direction.
 */
package com.fenranor.panther.model.meeting

import androidx.annotation.Keep

@Keep
data class MediaQuality(
    val audioSnd: AudioStatistics,
    val audioRcv: AudioStatistics,
    val videoSnd: VideoStatistics,
    val videoRcv: VideoStatistics,
    val contentSnd: VideoStatistics,
    val contentRcv: VideoStatistics
)
