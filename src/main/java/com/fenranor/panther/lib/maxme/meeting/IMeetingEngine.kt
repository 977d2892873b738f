/*
 * Declares the contract for a meeting service client. Callers register MeetingEventListener
 * objects, supply a token and aora, and observe events. Each meeting operation takes a request DTO
 * and a callback receiving an Int and two Strings, and returns a Future so a pending request can
 * be cancelled or awaited. The meeting list instead comes back as an RxJava Observable, and role
 * codes live as Int constants in the nested RoleType.
 */
package com.fenranor.panther.lib.maxme.meeting

import android.content.Context
import androidx.annotation.Keep
import com.fenranor.api.dto.MeetingCMCC.CollectMeetingDto
import com.fenranor.api.dto.MeetingCMCC.CreatePublicMeetingDto
import com.fenranor.api.dto.MeetingCMCC.GetMeetingIdDto
import com.fenranor.api.dto.MeetingCMCC.GetMeetingListDto
import com.fenranor.api.dto.MeetingCMCC.GetMeetingListResult
import com.fenranor.api.dto.MeetingCMCC.InviteSubscribersDto
import com.fenranor.api.dto.MeetingCMCC.LockMeetingDto
import com.fenranor.api.dto.MeetingCMCC.MeetingIdentify
import com.fenranor.api.dto.MeetingCMCC.MemberIdentify
import com.fenranor.api.dto.MeetingCMCC.MuteMeetingDto
import com.fenranor.api.dto.MeetingCMCC.ProlongMeetingDto
import com.fenranor.api.dto.MeetingCMCC.ReInviteSubscribersDto
import com.fenranor.api.dto.MeetingCMCC.RecordMeetingDto
import com.fenranor.api.dto.MeetingCMCC.ReinviteSubscriberDto
import com.fenranor.api.dto.MeetingCMCC.RequestTargetDto
import com.fenranor.api.dto.MeetingCMCC.SetAuditDto
import com.fenranor.api.dto.MeetingCMCC.SetRollCallDto
import com.fenranor.api.dto.MeetingCMCC.SetSpeakDto
import com.fenranor.api.dto.MeetingCMCC.SwitchMeetingDto
import io.reactivex.Observable
import java.util.concurrent.Future

interface IMeetingEngine {
    fun addListener(listener: MeetingEventListener)
    fun removeListener(listener: MeetingEventListener)
    fun setCredentials(token: String, aora: String)
    /**
     * Takes the meeting's event url (wsUrl); setCredentials drops an earlier registration.
     */
    fun observeEvents(aora: String)

    /**
     * Updating and reserving take the same DTO type, so one built payload can serve either call.
     */
    fun updatePublicMeeting(data: CreatePublicMeetingDto, callback: (Int, String, String) -> Unit): Future<*>
    fun reservePublicMeeting(data: CreatePublicMeetingDto, callback: (Int, String, String) -> Unit): Future<*>
    /**
     * Operations on a whole meeting take a MeetingIdentify; the member-level setHost and
     * kickOutMember take a MemberIdentify instead.
     */
    fun endMeeting(data: MeetingIdentify, callback: (Int, String, String) -> Unit): Future<*>
    fun getMeetingDetails(data: MeetingIdentify, callback: (Int, String, String) -> Unit): Future<*>
    fun getJoinHistory(data: MeetingIdentify, callback: (Int, String, String) -> Unit): Future<*>
    fun cancelMeeting(data: MeetingIdentify, callback: (Int, String, String) -> Unit): Future<*>
    fun inviteSubscribers(data: InviteSubscribersDto, callback: (Int, String, String) -> Unit): Future<*>
    fun setHost(data: MemberIdentify, callback: (Int, String, String) -> Unit): Future<*>
    fun kickOutMember(data: MemberIdentify, callback: (Int, String, String) -> Unit): Future<*>
    fun getMeetingId(data: GetMeetingIdDto, callback: (Int, String, String) -> Unit): Future<*>
    /**
     * From here on, each payload is wrapped in RequestTargetDto, whose type argument fixes which
     * DTO each call accepts, so passing a MuteMeetingDto wrapper to setSpeaker fails to compile.
     */
    fun prolongMeeting(data: RequestTargetDto<ProlongMeetingDto>, callback: (Int, String, String) -> Unit): Future<*>
    fun switchMeeting(data: RequestTargetDto<SwitchMeetingDto>, callback: (Int, String, String) -> Unit): Future<*>
    fun setSpeaker(data: RequestTargetDto<SetSpeakDto>, callback: (Int, String, String) -> Unit): Future<*>
    fun setRollCall(data: RequestTargetDto<SetRollCallDto>, callback: (Int, String, String) -> Unit): Future<*>
    fun muteMeeting(data: RequestTargetDto<MuteMeetingDto>, callback: (Int, String, String) -> Unit): Future<*>
    fun recordMeeting(data: RequestTargetDto<RecordMeetingDto>, callback: (Int, String, String) -> Unit): Future<*>
    fun setAudit(data: RequestTargetDto<SetAuditDto>, callback: (Int, String, String) -> Unit): Future<*>
    fun reinviteSubscribers(data: RequestTargetDto<ReInviteSubscribersDto>, callback: (Int, String, String) -> Unit): Future<*>
    fun lockMeeting(data:RequestTargetDto<LockMeetingDto>,callback: (Int, String, String) -> Unit): Future<*>
    fun collectMeeting(data:RequestTargetDto<CollectMeetingDto>,callback: (Int, String, String) -> Unit): Future<*>
    fun reinviteSubscriber(data:RequestTargetDto<ReinviteSubscriberDto>,callback: (Int, String, String) -> Unit): Future<*>

    /**
     * Unlike the others, results and errors arrive through an Observable subscription rather than
     * a callback, and the call needs an Android Context.
     */
    fun getMeetingList(context:Context,data:GetMeetingListDto):Observable<GetMeetingListResult>



    @Keep
    class RoleType {
        companion object {
            /**
             * Plain Int codes, not an enum, so any Int type-checks where a role is expected; only
             * 1, 2 and 3 are defined here.
             */
            const val ORGANIZER = 1
            const val HOST = 2
            const val PARTICIPANT = 3 // 参会人
        }
    }
}
