/*
 * Maps a frame-rate label such as "20fps" to its integer rate, with 30 as the fallback.
 */
package com.fenranor.panther.media

/**
 * 会议帧率解析器
 */
object FpsParser {
    /**
     * 获取指定帧率String对应实际帧率
     */
    fun toFrameRate(fps: String): Int {
        return when (fps) {
            "15fps" -> 15
            "20fps" -> 20
            "25fps" -> 25
            else -> 30
        }
    }
}
