/*
 * Binds a meeting screen's view to session, meeting and menu state streams. On attach, the
 * presenter subscribes to observables from UserSessionState, MeetingInfo and MeetingUiState, moves
 * each onto the Android main thread and forwards each emitted value to a MeetingView call. It also
 * writes back into MeetingUiState: the conference id sets the keyboard window flag, and showing
 * the menu stamps a last active time, so these writes can feed other subscriptions here. Local
 * video visibility is derived from the conference id and the meeting state together.
 */
package com.fenranor.panther.ui.meeting

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.model.meeting.MeetingType
import com.fenranor.panther.model.meeting.subscription.MeetingUiState
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.ui.AbstractPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

/**
 * mContext is a plain constructor parameter, not a property, and is not read anywhere in this
 * class.
 */
class MeetingPresenter(
    mContext: Context,
    private val mMenuInfo: MeetingUiState,
    private val mUserInfo: UserSessionState,
    private val mMeetingInfo: MeetingInfo
) : AbstractPresenter<MeetingView>() {

    /**
     * Every subscription switches to the main thread before touching the view, so all MeetingView
     * calls run on the UI thread.
     */
    override fun onViewAttached(view: MeetingView) {
        subscribeTo(mUserInfo.observeInMeeting().observeOn(AndroidSchedulers.mainThread())) { isInMeeting ->
            Logger.info("isInMeeting = $isInMeeting")
            // Menu visibility follows the session's in-meeting flag directly, with no extra
            // conditions.
            view.setMenuVisible(isInMeeting)
        }

        subscribeTo(mMeetingInfo.observeConfId().observeOn(AndroidSchedulers.mainThread())) { confId ->
            Logger.info("getConfId = $confId")
            // An empty confId sets the keyboard window to shown and a non-empty one hides it,
            // which in turn drives showKeyboard through observeKeyboardWindowShow below.
            mMenuInfo.setKeyboardWindowShow(confId.isEmpty())
        }

        subscribeTo(mMenuInfo.observeMenuShow().observeOn(AndroidSchedulers.mainThread())) { isMenuShow ->
            Logger.info("isMenuShow = $isMenuShow")
            if (isMenuShow) {
                view.showMeetingMenu(true)
                // Only showing the menu records the current time in milliseconds; hiding it leaves
                // the last active time unchanged.
                mMenuInfo.setLastActiveTime(System.currentTimeMillis())
            } else {
                view.showMeetingMenu(false)
            }
        }

        subscribeTo(mMenuInfo.observeInMeetingSetting().observeOn(AndroidSchedulers.mainThread())) { isInMeetingSetting ->
            view.showInMeetingSetting(isInMeetingSetting)
        }

        subscribeTo(mMenuInfo.observeInMeetingCall().observeOn(AndroidSchedulers.mainThread())) { isInMeetingCall ->
            view.showInMeetingCall(isInMeetingCall)
        }

        subscribeTo(mMeetingInfo.observeNewHandsUp().observeOn(AndroidSchedulers.mainThread())) { hasNewHandsUp ->
            view.showHandsUpBubble(hasNewHandsUp)
        }

        // This flag can be set elsewhere as well as by the confId subscription above, and each
        // emission reaches showKeyboard.
        subscribeTo(mMenuInfo.observeKeyboardWindowShow().observeOn(AndroidSchedulers.mainThread())) { isKeyboardWindowShow ->
            Logger.info("isKeyboardWindowShow = $isKeyboardWindowShow")
            view.showKeyboard(isKeyboardWindowShow)
        }

        subscribeTo(mMenuInfo.observeMediaQualityWindowShow().observeOn(AndroidSchedulers.mainThread())) { isMediaQualityWindowShow ->
            Logger.info("isMediaQualityWindowShow = $isMediaQualityWindowShow")
            view.showMediaQuality(isMediaQualityWindowShow)
        }

        subscribeTo(mMenuInfo.observeViewModeShow().observeOn(AndroidSchedulers.mainThread())) { isViewModeShow ->
            Logger.info("isViewModeShow = $isViewModeShow")
            view.showViewMode(isViewModeShow)
        }

        // The local video is shown while in a conference, unless this side is sharing its screen
        val isShowLocalVideoObservable = Observable.combineLatest(
            mMeetingInfo.observeConfId(),
            mMeetingInfo.observeMeetingState(),
            BiFunction<String, MeetingType, Boolean> { confId, state ->
                confId.isNotEmpty() && state != MeetingType.ScreenShareStarter
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

        // combineLatest emits nothing until both confId and meeting state have emitted once;
        // distinctUntilChanged then calls showLocalVideo only when the result flips.
        subscribeTo(isShowLocalVideoObservable) { isShow ->
            Logger.info("toggleLocalVideoView = $isShow")
            view.showLocalVideo(isShow)
        }

        // This stream is subscribed to twice, once here and once inside the combineLatest above.
        subscribeTo(mMeetingInfo.observeMeetingState().observeOn(AndroidSchedulers.mainThread())) { state ->
            state?.let {
                when (state) {
                    MeetingType.ScreenShareStarter -> {
                        // The starter side calls showScreenShare(true) and a subscriber calls it
                        // with false, so the flag tells which role this side has.
                        view.showScreenShare(true)
                    }
                    MeetingType.ScreenShareSubscriber -> {
                        view.showScreenShare(false)
                    }
                    // Entering Video shows the video; other states leave the view untouched.
                    MeetingType.Video -> view.showVideo()
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Detaching does nothing in this method, and the view is not reset.
     */
    override fun onViewDetached(view: MeetingView) {
    }
}
