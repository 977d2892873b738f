/*
 * Keeps the meeting schedule list and the collected schedule list in BehaviorSubjects that replay
 * their latest list, plus publish-only streams for counters, resolution changes and schedule
 * updates.
 */
package com.fenranor.panther.model.schedule

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ScheduleManager {
    private val meetingSchedules = BehaviorSubject.createDefault<List<Schedule>>(arrayListOf())
    private val collectSchedules = BehaviorSubject.createDefault<List<Schedule>>(arrayListOf())

    private val counters = PublishSubject.create<Triple<Int, Int, Int>>()
    private val resolutionChanged = PublishSubject.create<Pair<Int, Int>>()
    private val scheduleUpdated = PublishSubject.create<Schedule>()

    fun getCollectSchedules() = collectSchedules.value!!
    fun observeCollectSchedules() = collectSchedules.distinctUntilChanged()
    fun setCollectSchedules(value: List<Schedule>) = collectSchedules.onNext(value)

    /**
     * The setters replace the whole list; observers get it only when it differs by equals from the
     * previous one.
     */
    fun getMeetingSchedules() = meetingSchedules.value!!
    fun observeMeetingSchedules() = meetingSchedules.distinctUntilChanged()
    fun setMeetingSchedules(value: List<Schedule>) = meetingSchedules.onNext(value)

    fun observeCounters(): Observable<Triple<Int, Int, Int>> = counters
    fun observeResolution(): Observable<Pair<Int, Int>> = resolutionChanged

    fun observeScheduleUpdated(): Observable<Schedule> = scheduleUpdated

    /**
     * PublishSubject keeps no value, so a subscriber added after this call never sees this
     * schedule.
     */
    fun notifyScheduleUpdated(schedule: Schedule) {
        scheduleUpdated.onNext(schedule)
    }

    fun self(): ScheduleManager = this
}
