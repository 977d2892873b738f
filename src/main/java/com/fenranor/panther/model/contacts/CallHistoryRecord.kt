package com.fenranor.panther.model.contacts

import androidx.annotation.Keep

/**
 *
 * @property inviteId String?
 * @property type Int
 * @property createdTime Long
 * @property endpoint CallUser?
 * @property status Int
 * @property isChecked Boolean  //item是否被选中
 * @property isEnabled Boolean  //item是否可点击(可选中)
 * @property count Int
 */
@Keep
data class CallHistoryRecord(
    val inviteId: String?,
    val type: Int,
    val createdTime: Long = 0L,
    val endpoint: CallUser? = null,
    val status: Int = 0,
    var isChecked: Boolean = false, //item是否被选中
    var isEnabled: Boolean = true,  //item是否可点击(可选中)
    var count: Int = 0
)
