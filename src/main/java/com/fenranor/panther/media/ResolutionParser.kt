/*
 * Turns a width*height label into a width-height pair; three labels are recognised and any other
 * text becomes 1920 by 1080.
 */
package com.fenranor.panther.media

/**
 * 会议参数解析器
 */
object ResolutionParser {
    /**
     * 获取指定分辨率String对应实际分辨率
     */
    fun parseResolution(resolution: String): Pair<Int, Int> {
        return when (resolution) {
            "352*288" -> Pair(352, 288)
            "704*572" -> Pair(704, 572)
            "1280*720" -> Pair(1280, 720)
            else -> Pair(1920, 1080)
        }
    }
}
