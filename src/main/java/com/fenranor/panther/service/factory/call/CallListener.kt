package com.fenranor.panther.service.factory.call

import com.fenranor.panther.model.schedule.Schedule
import com.fenranor.panther.service.ServiceLifecycle
import com.fenranor.panther.ui.home.call.contact.ContactItem

/**
 * Extends ServiceLifecycle, so every implementation carries the same lifecycle methods as other
 * services.
 */
interface CallListener : ServiceLifecycle {

    fun setCallMode(timestamp: Long, callMode: Mode)
    fun showCall(schedule: Schedule)
    fun showCallDetail(
        schedule: Schedule,
        roomTitle: String,
        roomOrg: String,
        plan: String,
        planId: Int,
        planMember: List<ContactItem>?
    )

    fun showContacts(roomName: String, org: String, roomNumber: Int, contacts: List<ContactItem>?)
    fun showCallHistory(
        roomName: String,
        org: String,
        plan: String,
        roomNumber: Int,
        contacts: List<ContactItem>?
    )

    fun notifyContactChange(contactName: String, roomNumber: String)
    fun dismissNotice(noticeText: String)
    fun endCall()
    fun showError(errorMsg: String)

    /**
     * value is a plain constructor parameter, not a property, so the number cannot be read back;
     * compare the constants themselves.
     */
    enum class Mode(value: Int) {
        DISMISS(0), NORMAL(1)
    }
}
