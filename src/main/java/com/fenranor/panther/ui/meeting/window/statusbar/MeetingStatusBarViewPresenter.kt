/*
 * Drives the meeting status bar. On attach it shows the current conference id, then subscribes to
 * the meeting-info, recording, in-meeting and meeting-type streams, moving each update onto the
 * Android main thread before writing it into the StatusBarView. While the user is in a meeting, a
 * one-second timer recomputes the elapsed time from the meeting start time and shows it as the
 * subtitle. Leaving the meeting or detaching the view disposes that timer. The meeting-type stream
 * decides whether the screen-share section is shown and which status text it carries.
 */
package com.fenranor.panther.ui.meeting.window.statusbar

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.model.meeting.MeetingType
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.module.network.RecordingState
import com.fenranor.panther.ui.AbstractPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

class MeetingStatusBarViewPresenter constructor(
        private val mContext: Context,
        private val mRecordInfo: RecordingState,
        private val mMeetingInfo: MeetingInfo,
        mMeetingStateObservable: Observable<MeetingType>,
        private val mUserInfo: UserSessionState

) : AbstractPresenter<StatusBarView>() {
    companion object {
        private const val TAG = "MeetingStatusBarViewPresenter"
    }

    private var view: StatusBarView? = null
    private val mMeetingStateObservable = mMeetingStateObservable
    /**
     * Holds the per-second duration timer started when the user enters a meeting. It is disposed
     * when inMeeting turns false and again in onViewDetached.
     */
    private var disposable: Disposable? = null


    override fun onViewAttached(view: StatusBarView) {
        this.view = view

        // Writes the current id at once, so the title is filled before the conference-id stream
        // emits.
        view.setTitle(mMeetingInfo.confId)


        mMeetingInfo.observeConfId()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeTo { confId ->
                Logger.info("confId change = $confId")
                view.setTitle(confId)
            }

        mMeetingInfo.observeMembers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeTo { members ->
                Logger.info("size = ${members.size}")
                // The count shown is the list size as text, so a list of 3 members displays "3".
                view.setMemberCount(members.size.toString())
            }


        mMeetingInfo.observeMeetingLocked()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeTo {
                // The meeting-locked flag is passed to setPublishVisible, which in StatusBarView2
                // shows or hides the lock icon.
                view.setPublishVisible(it)
            }

        mRecordInfo.observeRecording()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeTo {
                view.setRecordingVisible(it)
            }

        mUserInfo.observeInMeeting()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeTo { inMeeting ->
                if (inMeeting) {
                    // Observable.interval first fires one second after subscribing and runs off
                    // the main thread, so the duration appears after a second and each tick is
                    // moved to the main thread before it touches the view.
                    disposable = Observable.interval(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            showDuration(view)
                        }, {
                            Logger.error("updateMeetingTime $it")
                        })
                } else {
                    disposable?.dispose()
                }
            }


        mMeetingStateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeTo (
                onNext = {
                    if (it != null) {
                        // Both screen-share roles show the share section and differ only in the
                        // status string; any other meeting type, or null, hides it.
                        when (it) {
                            MeetingType.ScreenShareSubscriber -> {
                                Logger.debug(
                                    TAG,
                                    "mMeetingStateObservable setSubscribeStatusText"
                                )
                                view.setScreenShareVisible(true)
                                this.view?.setPublishStatusText(mContext.getString(R.string.screen_share_subscribing))
                            }
                            MeetingType.ScreenShareStarter -> {
                                Logger.debug(
                                    TAG,
                                    "mMeetingStateObservable ScreenShareStarter"
                                )
                                view.setScreenShareVisible(true)
                                this.view?.setPublishStatusText(mContext.getString(R.string.screen_share_watch))
                            }
                            else -> view.setScreenShareVisible(false)

                        }
                    } else
                        view.setScreenShareVisible(false)

                }
            )
    }

    override fun onViewDetached(view: StatusBarView) {
        // Only the duration timer is disposed here; the stream subscriptions made in
        // onViewAttached are not touched by this method.
        disposable?.dispose()
    }

    // 计算当前的时长
    private fun showDuration(view: StatusBarView) {
        // Elapsed whole seconds since startTime, which is read as epoch milliseconds. For example,
        // 3725 s gives hour 1, minute (3725-3600)/60 = 2 and second 5, which formats as
        // "01:02:05". Hours are not wrapped at 24.
        val time = (System.currentTimeMillis() - mMeetingInfo.startTime) / 1000
        val hour = (time / 3600).toInt()
        val minute = ((time - hour * 3600) / 60).toInt()
        val second = (time - hour * 3600 - minute * 60).toInt()

        // A fixed locale keeps the digits and format independent of the device locale.
        val timeContent = String.format(
            Locale.CHINA,
            "%02d:%02d:%02d", hour, minute, second
        )
        view.setSubtitle(timeContent)
    }

}
