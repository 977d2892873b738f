/*
 * Converts a corner position label to a code from 0 to 3.
 */
package com.fenranor.panther.module.color

object PositionCodeMapper {

    // 0：左上,1：右上,2：左下,3：右下
    fun toPositionCode( pos: String): Int {
        // An unknown label maps to 0, the same code as top-left.
        return when(pos){
            "右上" -> {
                1
            }
            "右下" -> {
                3
            }
            "左上" -> {
                0
            }
            "左下" -> {
                2
            }
            else -> 0
        }
    }
}
