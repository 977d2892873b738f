/*
 * Keeps the meeting schedules held by ScheduleManager in step with the meeting engine. On start it
 * asks for the current month's meetings. When the first page reports more than one page, the other
 * pages are fetched in parallel, put back in page order after the first page's list, and saved as
 * both the full schedule list and its collected subset. Single meetings can be refreshed from
 * their details or cancelled, and a cancel changes local data only after the server reports
 * success. lastListParam carries the month range and page size from the first request to the later
 * page requests, and stopServices disposes any fetch still pending.
 */
package com.fenranor.panther.service.user.meetingschedule

import android.content.Context
import com.google.gson.Gson
import com.maxhub.logger.Logger
import com.fenranor.api.dto.MeetingCMCC
import com.fenranor.panther.R
import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine
import com.fenranor.panther.model.schedule.Schedule
import com.fenranor.panther.model.schedule.ScheduleManager
import com.fenranor.panther.service.RxService
import com.fenranor.panther.service.app.login.LoginCallback
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.util.AnalyticsHelper
import com.fenranor.panther.util.DateUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService

/**
 * 会议信息-服务
 */
class MeetingScheduleService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val context: Context,
    private val meetingEngine: IMeetingEngine,
    private val scheduleInfo: ScheduleManager,
    private val networkAvailable: Observable<Boolean>,
    private val loginService: LoginCallback
) : RxService(serviceThread, workerThread), MeetingScheduleListener {

    /**
     * Holds the merged fetch of pages 2 and up; each new multi-page fetch disposes the previous
     * one, so only the latest request can reach its callback.
     */
    private var disposable: Disposable? = null
    private val firstPageDisposables = CompositeDisposable()

    /**
     * Set just before a multi-page fetch so that the later pages reuse the first request's
     * pageSize and date range.
     */
    private var lastListParam: MeetingCMCC.GetMeetingListDto? = null

    override fun startServices() {
        // 获取当前月会议列表
        val calendar = Calendar.getInstance(Locale.CHINA)
        // Calendar.MONTH is zero-based, so January comes back as 0 and is passed on as 1.
        updateSchedule(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1)
    }

    override fun stopServices(exitCode: Int) {
        // Disposing here stops a pending first-page or multi-page fetch from saving after the
        // service stops.
        disposable?.dispose()
        disposable = null
        // clear disposes the pending first-page requests but keeps the container usable, so a
        // later updateSchedule can still add to it.
        firstPageDisposables.clear()
    }

    /**
     * 获取会议详情并更新本地对应的日程
     *
     * @param meetingId 会议号
     */
    override fun refreshSchedule(meetingId: String) {
        val identify = MeetingCMCC.MeetingIdentify()
        identify.id = meetingId
        identify.operateType = 0L
        // Only code 200 is handled; any other result is only logged, and the local schedule stays
        // as it was.
        meetingEngine.getMeetingDetails(identify) { code, msg, data ->
            Logger.info("getDetails code:$code, msg:$msg")
            Logger.debug("getDetails code:$code, msg:$msg, data:$data")
            if (code == 200) {
                try {
                    val meetingDetail =
                        Gson().fromJson(data, MeetingCMCC.GetMeetingInfoResult::class.java)
                    // The numeric id is turned into a string with "" + id to match getMeetingId; a
                    // meeting not in the loaded list is not updated.
                    val schedule = scheduleInfo.getMeetingSchedules()
                        .firstOrNull { it.getMeetingId() == "" + meetingDetail.id }
                    if (schedule != null) {
                        schedule.setMeetingCode(meetingDetail.meetingNo)
                        schedule.setMeetingPassword(meetingDetail.password)
                        schedule.setTheme(meetingDetail.theme)
                        schedule.setContent(meetingDetail.content)
                        schedule.setStartTime(meetingDetail.startTime)
                        schedule.setEndTime(meetingDetail.endTime)
                        // Both times are parsed with the same pattern as the text fields, so the
                        // timestamps and the start and end strings describe the same moments.
                        schedule.setStartTimestamp(DateUtils.parseToMillis(meetingDetail.startTime, "yyyy-MM-dd HH:mm:ss"))
                        schedule.setEndTimestamp(DateUtils.parseToMillis(meetingDetail.endTime, "yyyy-MM-dd HH:mm:ss"))
                        schedule.setDuration(meetingDetail.duration)
                        val participants = ArrayList<MeetingCMCC.JoinMemberDto>()
                        for (member in meetingDetail.memberList) {
                            participants.add(member)
                        }
                        schedule.setParticipants(participants)
                        // Only the matched schedule is reported as changed; the list itself is not
                        // replaced.
                        scheduleInfo.notifyScheduleUpdated(schedule)
                    }
                } catch (e: Exception) {
                    // A parse failure is logged and recorded, and the schedule is left unchanged.
                    Logger.warn("parse error for $data")
                    AnalyticsHelper.recordCustomException(e)
                }
            }
        }
    }

    override fun cancelSchedule(meetingId: String) {
        Logger.info("cancelMeeting meetingId:$meetingId")
        // blockingFirst blocks the calling thread until networkAvailable emits its first value.
        val available = networkAvailable.blockingFirst()
        if (!available) {
            ToastManager.showWithIcon(context, context.getString(R.string.text_net_error))
            return
        }
        val meetingIdentify = MeetingCMCC.MeetingIdentify()
        meetingIdentify.id = meetingId
        meetingIdentify.operateType = 0L
        meetingEngine.cancelMeeting(meetingIdentify) { code, msg, data ->
            Logger.info("cancelMeeting code:$code, msg:$msg, data:$data")
            if (code == 200) {
                // The collected list is rebuilt from the filtered list, so the cancelled meeting
                // leaves both lists.
                val schedules = scheduleInfo.getMeetingSchedules().filter { it.getMeetingId() != meetingId }
                scheduleInfo.setMeetingSchedules(schedules)
                scheduleInfo.setCollectSchedules(schedules.filter { it.isCollected() })
            } else {
                // Failures are shown to the user; code 10403 also logs the user out.
                showError(code, msg)
            }
        }
    }

    override fun updateSchedule(year: Int, month: Int) {
        runOnBackground {
            Logger.info("getMeetingScheduleMonth year:$year, month:$month")
            val param = MeetingCMCC.GetMeetingListDto()
            param.operateType = "0"
            param.page = 1
            // The first request asks for page 1 of up to 100 meetings, from the start of the month
            // to the start of the next month.
            param.pageSize = 100
            param.startDate = DateUtils.formatMonthStart(year, month)
            param.endDate = DateUtils.formatNextMonthStart(year, month)
            firstPageDisposables.add(meetingEngine.getMeetingList(context, param)
                .subscribe({ t ->
                    Logger.info("getMeetingSchedules page:${t.page} pageCount: ${t.pageCount} size: ${t.list.size}")
                    val pageCount = t.pageCount
                    // With a pageCount of 0 or 1 the first page is the whole result and is saved
                    // at once.
                    if (pageCount <= 1) {
                        saveSchedules(t.list)
                        return@subscribe
                    }
                    lastListParam = param
                    // The remaining pages start at 2, and there are pageCount - 1 of them; for
                    // example, pageCount 3 fetches pages 2 and 3. The first page's list is passed
                    // along so it comes first in the final list.
                    getMultiMeetingSchedules("0", 2, pageCount - 1, t.list
                    ) { isOk, schedules ->
                        Logger.info("getMultiMeetingSchedules isSuccess: $isOk, schedules size: ${schedules.size}")
                        if (isOk) {
                            // On failure nothing is saved, so the schedules from the last save
                            // stay in place.
                            saveSchedules(schedules)
                        }
                    }
                }, { t ->
                    Logger.error("getMultiMeetingSchedule error " + t.message)
                }))
        }
    }

    private fun getMultiMeetingSchedules(
        operationType: String, startPage: Int, pageCount: Int, prePageSchedules: List<MeetingCMCC.MeetingSimpleDto>, callback: (Boolean, List<MeetingCMCC.MeetingSimpleDto>) -> Unit
    ) {
        Logger.info("getMultiMeetingSchedules startPage:$startPage, pageCount:$pageCount prePageSchedules size:${prePageSchedules.size}")
        // Builds one request per page, from startPage to startPage + pageCount - 1.
        val listObservables = Array(pageCount) { index ->
            val param = MeetingCMCC.GetMeetingListDto()
            param.operateType = operationType
            param.page = (startPage + index)
            lastListParam?.let {
                param.pageSize = it.pageSize
                param.startDate = it.startDate
                param.endDate = it.endDate
            }
            meetingEngine.getMeetingList(context, param)
        }
        // Responses from mergeArray can arrive in any order. Each one is stored at onePage.page -
        // startPage, so page 3 with startPage 2 goes into slot 1, and the pages are put back in
        // order.
        val result = arrayOfNulls<MeetingCMCC.GetMeetingListResult>(pageCount)
        disposable?.dispose()
        disposable = null
        disposable = Observable.mergeArray(*listObservables)
            .subscribe({ onePage ->
                result[onePage.page - startPage] = onePage
                Logger.debug("getMultiMeetingSchedules onePage data: total:${onePage.total} pageNo:${onePage.page}, pageSize:${onePage.pageSize}, dataSize:${onePage.list.size}")
            }, { throwable ->
                Logger.warn("getMultiMeetingSchedules error: $throwable")
                // An error from any page ends the merged stream, so the callback gets false and an
                // empty list.
                callback.invoke(false, LinkedList())
            }, {
                val allData = LinkedList<MeetingCMCC.MeetingSimpleDto>()
                if (prePageSchedules.isNotEmpty()) {
                    allData.addAll(prePageSchedules)
                }
                // Slots still null are skipped, so a page that never arrived adds nothing.
                result.forEach { listResult ->
                    listResult?.let {
                        allData.addAll(it.list)
                    }
                }
                Logger.info("getMultiMeetingSchedules completed allDataSize: ${allData.size}")
                callback.invoke(true, allData)
            })
    }

    private fun saveSchedules(list: List<MeetingCMCC.MeetingSimpleDto>) {
        val schedules = list.map { Schedule.fromDto(it) }
        // Replaces the whole schedule list instead of merging into it.
        scheduleInfo.setMeetingSchedules(schedules)
        scheduleInfo.setCollectSchedules(schedules.filter { it.isCollected() })
    }

    private fun showError(code: Int, msg: String) {
        // 10403 is handled as a login that is no longer valid: the user is logged out and the
        // login tip is shown. Any other code shows the server's message.
        if (code == 10403) {
            loginService.logout()
            ToastManager.showWithIcon(context, context.getString(R.string.tip_login_invalid))
        } else {
            ToastManager.showWithIcon(context, msg)
        }
    }

    /**
     * Handles a first-page result the same way as the inline subscriber in updateSchedule, but
     * never sets lastListParam. The later pages read it as updateSchedule last left it.
     */
    private class MeetingScheduleConsumer(private val owner: MeetingScheduleService) :
        Consumer<MeetingCMCC.GetMeetingListResult> {
        override fun accept(t: MeetingCMCC.GetMeetingListResult) {
            Logger.info("getMeetingSchedules page:${t.page} pageCount: ${t.pageCount} size: ${t.list.size}")
            val pageCount = t.pageCount
            if (pageCount <= 1) {
                owner.saveSchedules(t.list)
                return
            }
            owner.getMultiMeetingSchedules("0", 2, pageCount - 1, t.list
            ) { isOk, schedules ->
                Logger.info("getMultiMeetingSchedules isSuccess: $isOk, schedules size: ${schedules.size}")
                if (isOk) {
                    owner.saveSchedules(schedules)
                }
            }
        }
    }

    /**
     * Error counterpart for a first-page request; it only logs the message.
     */
    private class MeetingScheduleErrorConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Logger.error("getMultiMeetingSchedule error " + it.message)
        }
    }
}
