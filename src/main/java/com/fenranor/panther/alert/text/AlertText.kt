/*
 * Mutable holder for an alert's title, message and action strings.
 */
package com.fenranor.panther.alert.text

class AlertText {
    //标题文案
    var title: String = ""

    //内容文案
    var message: String = ""

    //操作文案
    var action: String = ""

    fun asSelf(): AlertText {
        return this
    }
}
