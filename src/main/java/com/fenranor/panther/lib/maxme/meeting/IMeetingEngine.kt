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

/**
 * Every operation except getMeetingList reports through a callback with an Int and two Strings;
 * getMeetingList returns an Observable instead.
 */
interface IMeetingEngine {
    fun addListener(listener: MeetingEventListener)
    fun removeListener(listener: MeetingEventListener)
    /**
     * logout takes the same aora value that setCredentials received, not the token.
     */
    fun setCredentials(token: String, aora: String)
    fun logout(aora: String)

    /**
     * Creating and reserving take the same DTO type, so one built payload can serve either call.
     */
    fun createPublicMeeting(data: CreatePublicMeetingDto, callback: (Int, String, String) -> Unit)
    fun reservePublicMeeting(data: CreatePublicMeetingDto, callback: (Int, String, String) -> Unit)
    fun joinMeeting(data: MeetingIdentify, callback: (Int, String, String) -> Unit)
    fun endMeeting(data: MeetingIdentify, callback: (Int, String, String) -> Unit)
    fun leaveMeeting(data: MeetingIdentify, callback: (Int, String, String) -> Unit)
    fun inviteSubscribers(data: InviteSubscribersDto, callback: (Int, String, String) -> Unit)
    fun kickMember(data: MemberIdentify, callback: (Int, String, String) -> Unit)
    fun unmuteMember(data: MemberIdentify, callback: (Int, String, String) -> Unit)
    fun getMeetingId(data: GetMeetingIdDto, callback: (Int, String, String) -> Unit)
    /**
     * These calls wrap their specific payload in RequestTargetDto, unlike the ones above that pass
     * a DTO directly.
     */
    fun prolongMeeting(data: RequestTargetDto<ProlongMeetingDto>, callback: (Int, String, String) -> Unit)
    fun switchMeeting(data: RequestTargetDto<SwitchMeetingDto>, callback: (Int, String, String) -> Unit)
    fun setSpeaker(data: RequestTargetDto<SetSpeakDto>, callback: (Int, String, String) -> Unit)
    fun setRollCall(data: RequestTargetDto<SetRollCallDto>, callback: (Int, String, String) -> Unit)
    fun muteMeeting(data: RequestTargetDto<MuteMeetingDto>, callback: (Int, String, String) -> Unit)
    fun recordMeeting(data: RequestTargetDto<RecordMeetingDto>, callback: (Int, String, String) -> Unit)
    fun setAudit(data: RequestTargetDto<SetAuditDto>, callback: (Int, String, String) -> Unit)
    fun reinviteSubscribers(data: RequestTargetDto<ReInviteSubscribersDto>, callback: (Int, String, String) -> Unit)
    fun lockMeeting(data:RequestTargetDto<LockMeetingDto>,callback: (Int, String, String) -> Unit)
    fun collectMeeting(data:RequestTargetDto<CollectMeetingDto>,callback: (Int, String, String) -> Unit)
    fun reinviteSubscriber(data:RequestTargetDto<ReinviteSubscriberDto>,callback: (Int, String, String) -> Unit)

    /**
     * The only call that needs a Context.
     */
    fun getMeetingList(context:Context,data:GetMeetingListDto):Observable<GetMeetingListResult>



    /**
     * Keep stops shrinking from removing or renaming this holder.
     */
    @Keep
    class RoleType {
        // The roles are plain Int constants, not an enum, so any Int compiles where a role is
        // expected. Const values are inlined into callers, so changing one needs every caller
        // rebuilt.
        companion object {
            const val ORGANIZER = 1
            const val HOST = 2
            const val PARTICIPANT = 3 // 参会人
        }
    }
}
