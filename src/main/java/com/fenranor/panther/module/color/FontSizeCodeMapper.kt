/*
 * Maps a displayed font size label to a numeric size code.
 */
package com.fenranor.panther.module.color

/**
 * 字体大小 Code 转换类
 */
object FontSizeCodeMapper {

    fun toFontSizeCode(size: String): Int {
        return when (size) {
            "特小" -> {
                6
            }
            "小" -> {
                10
            }
            "中（推荐）" -> {
                14
            }
            "大" -> {
                20
            }
            "特大" -> {
                28
            }
            else -> {
                // Any label not listed falls back to 14, the same code as the recommended medium
                // entry.
                14
            }
        }
    }
}
