/*
 * Backs the meeting schedule screen: attachView subscribes to the schedule store's streams and
 * pushes refreshes to the view on the main thread, while the view calls back through the
 * ScheduleView methods. Day and month queries filter the store's in-memory lists by start time,
 * and fetches, refreshes, cancellations, edits and collect toggles are forwarded to the two
 * services. attachView must run before loadScheduleDetail, and each loadScheduleDetail call
 * replaces the previous detail subscriptions.
 */
package com.fenranor.panther.ui.home.schedule

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.model.action.ScheduleFetchState
import com.fenranor.panther.model.action.SubscribePresetInfo
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.model.schedule.Schedule
import com.fenranor.panther.model.schedule.ScheduleManager
import com.fenranor.panther.model.contacts.OrganizationMember
import com.fenranor.panther.service.factory.call.CallListener
import com.fenranor.panther.service.user.meetingschedule.MeetingScheduleListener
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.ui.home.call.contact.ContactSearchItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Locale

class MeetingSchedulePresenter constructor(mContext: Context,
	 private val mScheduleInfo: ScheduleManager,
	 private val mUserInfo: UserSessionState,
	 private val mSubscribeInfo: ScheduleFetchState,
	 private val mMeetingScheduleService: MeetingScheduleListener,
	 private val mMeetingControlService: CallListener
) : AbstractPresenter<MeetingScheduleView>(), ScheduleView {

	/**
	 * Set in attachView. loadScheduleDetail's callbacks read it, so attachView must run first or
	 * access throws.
	 */
	private lateinit var mView: MeetingScheduleView

	override fun attachView(view: MeetingScheduleView) {
		mView = view
		// Registers this presenter as the view's delegate, so the view's queries below land here.
		view.setDelegate(this)
		// A change to meeting schedules refreshes both the day list and the month marks, because
		// both are derived from getMeetingSchedules.
		mScheduleInfo
			.observeMeetingSchedules()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeTo { view.refreshDayList(true); view.refreshCalendarMarks() }
		mScheduleInfo
			.observeCollectSchedules()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeTo { view.refreshCollectList() }
		// Day and month counter updates are only logged and trigger no view refresh.
		mScheduleInfo
			.observeCounters()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeTo {
			Logger.info("update day ${it.first}-${it.second}-${it.third}")
		}
		mScheduleInfo
			.observeResolution()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeTo {
			Logger.info("update month ${it.first}-${it.second}")
		}
		mScheduleInfo
			.observeScheduleUpdated()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeTo {
			view.updateSchedule(it)
		}
	}

	override fun detachView(view: MeetingScheduleView) {
	}

	/**
	 * Holds the subscriptions for the schedule shown in detail; null until the first
	 * loadScheduleDetail call.
	 */
	private var detailDisposables: CompositeDisposable? = null

	override fun getMeetingsByDay(year: Int, month: Int, day: Int): List<Schedule> {
		Logger.info("getMeetingScheduleDate year:$year, month:$month, day:$day")
		// Java Calendar months are zero-based, hence the +1: a start in March reads MONTH 2 and
		// matches month = 3. Matches are ordered by start time, then end time, and the stable sort
		// keeps store order for exact ties.
		return mScheduleInfo.getMeetingSchedules().filter {
			val calendar = Calendar.getInstance(Locale.CHINA)
			calendar.timeInMillis = it.getStartTimestamp()
			calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month && calendar.get(
				Calendar.DAY_OF_MONTH) == day
		}.sortedWith(compareBy({ it.getStartTime() }, { it.getEndTime() }))
	}

	override fun getCollectedMeetingsByDay(year: Int, month: Int, day: Int): List<Schedule> {
		Logger.info("getCollectedScheduleDate year:$year, month:$month, day:$day")
		// Same day filter and ordering as getMeetingsByDay, applied to the collected list.
		return mScheduleInfo.getCollectSchedules().filter {
			val calendar = Calendar.getInstance(Locale.CHINA)
			calendar.timeInMillis = it.getStartTimestamp()
			calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month && calendar.get(
				Calendar.DAY_OF_MONTH) == day
		}.sortedWith(compareBy({ it.getStartTime() }, { it.getEndTime() }))
	}

	override fun getCalendarMarks(year: Int, month: Int): HashMap<String, com.haibin.calendarview.Calendar> {
		Logger.info("getSchedulesHasMeetingByMonth year:$year, month:$month")
		// One mark per day: the first schedule found for a key is kept and later ones that day are
		// skipped. An empty schedule list yields an empty map.
		return hashMapOf<String, com.haibin.calendarview.Calendar>().also { map ->
			mScheduleInfo.getMeetingSchedules().forEach {
				val calendar = toCalendar(it.getStartTimestamp())
				if (calendar.year == year && calendar.month == month) {
					if (map[calendar.toString()] == null) {
						map[calendar.toString()] = calendar
					}
				}
			}
		}
	}

	override fun fetchMeetingsByMonth(year: Int, month: Int) {
		// Only requests the fetch; results reach the view through the observeMeetingSchedules
		// subscription made in attachView.
		mMeetingScheduleService.updateSchedule(year, month)
	}

	private fun toCalendar(time: Long): com.haibin.calendarview.Calendar {
		val target = Calendar.getInstance(Locale.CHINA)
		target.timeInMillis = time

		return com.haibin.calendarview.Calendar().apply {
			this.year = target.get(Calendar.YEAR)
			this.month = target.get(Calendar.MONTH) + 1
			this.day = target.get(Calendar.DAY_OF_MONTH)
			// The hex literal is a Long because it exceeds Int range; toInt keeps the same 32 bits
			// as an Int.
			this.schemeColor = 0xffff3f3f.toInt()
		}
	}

	override fun setFilter(subscribePresetInfo: SubscribePresetInfo?) {
		mSubscribeInfo.setPresetInfo(subscribePresetInfo)
	}

	override fun loadScheduleDetail(schedule: Schedule) {
		// Disposing the previous set stops an earlier schedule's streams from overwriting the view
		// with its code, password or members.
		detailDisposables?.dispose()
		detailDisposables = CompositeDisposable().apply {
			add(
				schedule
					.observeMeetingCode()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe { mView.showMeetingCode(it) }
			)
			add(
				schedule
					.observeMeetingPassword()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe { mView.showMeetingPassword(it) }
			)
			add(
				schedule
					.observeParticipants()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe {
						mView.showMembers(it)
					}
			)
		}
		// The refresh is requested after the observers are attached, so updates for this schedule
		// reach the view.
		mMeetingScheduleService.refreshSchedule(schedule.getMeetingId())
	}

	override fun deleteMeetingById(meetingId: String) {
		mMeetingScheduleService.cancelSchedule(meetingId)
	}

	override fun isCurrentUser(id: String?): Boolean {
		return id == mUserInfo.getAuthInfo().userId
	}

	override fun addMeetingMembers(schedule: Schedule, participants: List<ContactSearchItem>) {
		// Rebuilds the whole attendee list: existing participants become OrganizationMember
		// entries, with a null userId turned into an empty string, then the new ones are appended
		// without de-duplication.
		val attendees: MutableList<ContactSearchItem> = mutableListOf()
		schedule.getParticipants().forEach {
			attendees.add(
				OrganizationMember(
					false,
					it.name,
					it.userId ?: "",
					false,
					phone = it.deviceId,
				)
			)
		}
		attendees.addAll(participants)
		// Theme, start time and duration are passed unchanged, so only membership changes; null
		// content is sent as an empty string.
		mMeetingControlService.editSchedule(
			schedule,
			schedule.getTheme(), schedule.getContent() ?: "", schedule.getStartTime(), schedule.getDuration(), members = attendees)
	}

	override fun toggleCollected(schedule: Schedule) {
		mMeetingControlService.toggleMeetingCollected(schedule)
	}
}
