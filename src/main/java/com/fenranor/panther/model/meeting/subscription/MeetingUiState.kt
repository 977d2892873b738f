/*
 * Keeps the in-meeting screen's UI flags, title and last activity time in Rx subjects: callers
 * change a value through a setter and views subscribe through the matching observe method. The
 * behavior subjects replay their latest value to each new subscriber; the in-meeting call subject
 * does not. The initialized flag is a plain field outside the streams.
 */
package com.fenranor.panther.model.meeting.subscription

import com.maxhub.logger.Logger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class MeetingUiState {
    /**
     * Starts as true, so isInitialized reports true until setInitialized(false) is called.
     */
    private var initialized = true
    private val menuShow = BehaviorSubject.createDefault<Boolean>(false)
    val isMenuShow
        get() = menuShow.value!!

    private val title = BehaviorSubject.createDefault("")
    
    private val keyboardWindowShow = BehaviorSubject.createDefault(false)

    private val viewModeShow = BehaviorSubject.createDefault(false)

    private val mediaQualityWindowShow = BehaviorSubject.createDefault(false)

    private val inMeetingSettingShow = BehaviorSubject.createDefault(false)

    /**
     * A PublishSubject keeps no value, so subscribers only see calls to setInInMeetingCall made
     * after they subscribe.
     */
    private val inMeetingCall = PublishSubject.create<Boolean>()
    
    private val toolbarShow = BehaviorSubject.createDefault(true)

    /**
     * Seeded with the time of construction, so subscribers get a timestamp even before
     * setLastActiveTime is called.
     */
    private val lastActiveTime = BehaviorSubject.createDefault<Long>(System.currentTimeMillis())

    fun setInitialized(isInitialized: Boolean) {
        initialized = isInitialized
    }

    fun isInitialized() = initialized

    fun setTitle(name: String) {
        title.onNext(name)
    }
    
    fun setMenuShow(show: Boolean) {
        menuShow.onNext(show)
    }

    fun setViewModeShow(show: Boolean) {
        viewModeShow.onNext(show)
    }

    fun observeViewModeShow(): Observable<Boolean> {
        return viewModeShow.distinctUntilChanged()
    }

    fun setKeyboardWindowShow(show: Boolean) {
        keyboardWindowShow.onNext(show)
    }

    fun observeKeyboardWindowShow(): Observable<Boolean> {
        return keyboardWindowShow.distinctUntilChanged()
    }

    fun setMediaQualityWindowShow(show: Boolean) {
        mediaQualityWindowShow.onNext(show)
    }

    fun observeMediaQualityWindowShow(): Observable<Boolean> {
        return mediaQualityWindowShow.distinctUntilChanged()
    }

    fun setInMeetingSetting(show: Boolean) {
        inMeetingSettingShow.onNext(show)
    }

    fun observeInMeetingSetting(): Observable<Boolean> {
        return inMeetingSettingShow.distinctUntilChanged()
    }

    fun setInMeetingCall(show: Boolean) {
        inMeetingCall.onNext(show)
    }

    fun observeInMeetingCall(): Observable<Boolean> {
        // The duplicate filter applies per subscription, so each subscriber's first value always
        // passes.
        return inMeetingCall.distinctUntilChanged()
    }

    fun setToolbarShow(show: Boolean) {
        toolbarShow.onNext(show)
    }

    /**
     * This stream has no duplicate filter, so setting the same value twice emits it twice; the
     * same holds for observeLastActiveTime.
     */
    fun observeToolbarShow(): Observable<Boolean> {
        return toolbarShow
    }

    fun setLastActiveTime(time: Long) {
        lastActiveTime.onNext(time)
    }

    fun observeLastActiveTime(): Observable<Long> {
        return lastActiveTime
    }

    fun observeMenuShow() = menuShow.distinctUntilChanged()

    /**
     * Returns this same instance, not a copy.
     */
    fun self(): MeetingUiState {
        return this
    }

    /**
     * The flag is read twice, once for the log and once for the new value, so both see the same
     * state only if no other thread changes it in between.
     */
    fun toggleMenu() {
        Logger.info("toggle menu = ${!isMenuShow}")
        setMenuShow(!isMenuShow)
    }
}
