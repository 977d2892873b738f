/*
 * Binds the in-meeting main menu view to shared meeting state. When a view attaches, it first
 * pushes the current meeting id, password and menu-item state. It then subscribes to
 * meeting-state, host, recording and local media streams, so the view follows later changes on the
 * main thread. Most button listeners close the menu with mMenuInfo.setMenuShow(false) and then set
 * another panel flag, call a controller service, or queue a confirmation AlertConfig through
 * mAlertInfo. As the view's delegate, the presenter also answers host, screen-share and recording
 * queries from the same state objects.
 */
package com.fenranor.panther.ui.meeting.window.main

import android.content.Context
import android.view.View
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine
import com.fenranor.panther.model.meeting.LocalMediaToggles
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.model.meeting.MeetingType
import com.fenranor.panther.model.meeting.subscription.MeetingUiState
import com.fenranor.panther.alert.AlertManager
import com.fenranor.panther.module.color.VenueNameState
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.module.network.RecordingState
import com.fenranor.panther.service.factory.call.CallListener
import com.fenranor.panther.service.f.e.MeetingMediaControl
import com.fenranor.panther.service.layout.MeetingController
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.ui.widgets.alert.AlertConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

class MainViewPresenterImp(private val mContext: Context,
                           private val mMeetingControlService: CallListener,
                           private val mMeetingInfo: MeetingInfo,
                           private val mMenuInfo: MeetingUiState,
                           private val mRecordInfo: RecordingState,
                           mMeetingEngine: IMeetingEngine,
                           private val mMeetingStateService: MeetingController,
                           private val mMeetingConfigService: MeetingMediaControl,
                           private val mMeetingConfig: LocalMediaToggles,
                           private val mAlertInfo: AlertManager,
                           private val mGeneralSettingInfo: VenueNameState,
                           private val mUserInfo: UserSessionState) : AbstractPresenter<MainView>(), MainViewDelegate {
    /**
     * The synchronous setters run before any subscription, so the view shows values at once
     * instead of waiting for the first emission.
     */
    override fun onViewAttached(view: MainView) {
        view.setDelegate(this)
        view.setMeetingId(mMeetingInfo.confId)
        view.showPassword(mMeetingInfo.getPassword())
//        视频、语音状态
        view.updateMenuItems(mUserInfo.isInMeeting(), mUserInfo.getUserState().isJoining)
        // skip(1) drops the first emitted value, so only later values reach the view; the state at
        // attach time comes from the synchronous updateMenuItems call above.
        mUserInfo.observeInMeeting()
            .observeOn(AndroidSchedulers.mainThread())
            .skip(1)
            .subscribeTo {
                // The joining flag is read when the emission arrives rather than being observed,
                // so a change to isJoining alone does not refresh the menu through this
                // subscription.
                view.updateMenuItems(it, mUserInfo.getUserState().isJoining)
            }


        //        设置云录制按钮状态
        Observable.combineLatest(mRecordInfo.observeRecording(), mMeetingInfo.observeSelfHost(),
            BiFunction<Boolean, Boolean, Boolean> { recording, isHost ->
                recording && isHost
            })
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeTo {
                view.setRecordingState(it)
            }

        //        设置会议密码显示
        mMeetingInfo.observePassword()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeTo {
                view.showPassword(it)
            }

        //        多个按钮在不同会议状态下是否可用
        mMeetingInfo.observeMeetingState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeTo {
                Logger.info("meeting state change = $it")
                // Whiteboard marks the whiteboard entry active, ScreenShareStarter the screen-share
                // entry, and every other state, null included, marks neither.
                when (it) {
                    MeetingType.Whiteboard -> {
                        view.setScreenShareActive(false)
                        view.setWhiteboardActive(true)
                    }
                    MeetingType.ScreenShareStarter -> {
                        view.setScreenShareActive(true)
                        view.setWhiteboardActive(false)
                    }
                    else -> {
                        view.setWhiteboardActive(false)
                        view.setScreenShareActive(false)
                    }
                }
            }
        //当主持人切换的时候刷新状态
        mMeetingInfo.observeSelfHost()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeTo {
                // The emitted host flag is ignored; the menu is rebuilt from the current
                // in-meeting and joining values.
                view.updateMenuItems(mUserInfo.isInMeeting(), mUserInfo.getUserState().isJoining)
            }

        // Hang-up hides the menu before queuing the exit dialog, so the dialog is not shown over
        // the open menu.
        view.setHangUpListener {
            Logger.d("onClick hangup")
            mMenuInfo.setMenuShow(false)
            showExitDialog()
        }
        mMeetingConfig.observeAudioEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeTo {
                Logger.d("local audio enable = $it")
                view.setAudioEnabled(it)
            }

        mMeetingConfig.observeLocalVideoEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeTo {
                Logger.d("local video enable = $it")
                view.setVideoEnabled(it)
            }

        view.setOnSettingClickListener {
            mMenuInfo.setMenuShow(false)
            mMenuInfo.setInMeetingSetting(true)
        }

        view.setOnCallClickListener {
            mMenuInfo.setMenuShow(false)
            mMenuInfo.setInMeetingCall(true)
        }

        view.setOnViewModeClickListener {
            mMenuInfo.setMenuShow(false)
            mMenuInfo.setViewModeShow(true)
        }
        view.setOnCloudRecordClicked {
            // Takes the first member flagged isSelf.
            val role = mMeetingInfo.members.find { it.isSelf }?.role
            // Only roles 1 and 2 may start or stop cloud recording. Any other role, or no member marked
            // isSelf (role is null), only gets the not-host toast.
            if (role != 1 && role != 2) {
                ToastManager.showWithIcon(mContext, mContext.getString(R.string.record_not_host))
            } else if (mRecordInfo.isRecording()) {
                // Role 1 gets the super-stop message and role 2 the master-stop message; both
                // dialogs use the same title and buttons.
                val msg = if (role == 1)
                    R.string.tips_record_super_stop
                else
                    R.string.tips_record_master_stop
                AlertConfig().apply {
                    setStyle(AlertConfig.AlertStyle.TITLE)
                    setType(0x3E8)
                    setTitle(mContext.getString(R.string.record_stop_title))
                    setSubContent(mContext.getString(msg))
                    setCancelText(mContext.getString(R.string.text_cancel))
                    setConfirmText(mContext.getString(R.string.text_end))
                    // Stopping happens only when the user confirms, while starting at the else
                    // branch below calls setCloudRecord(true) directly with no dialog.
                    setConfirmListener(View.OnClickListener {
                        mMeetingStateService.setCloudRecord(false)
                    })
                }.also { mAlertInfo.addAlert(it) }

            } else {
                mMeetingStateService.setCloudRecord(true)
            }
            // Runs after every branch, including the not-host toast, so the menu closes whatever
            // the outcome.
            mMenuInfo.setMenuShow(false)

        }

        view.setOnShareButtonClickListener {
            // The dialog text follows the state at click time, but the confirm handler reads
            // meetingState again when pressed. For example, Video, Whiteboard or
            // ScreenShareSubscriber start a screen share, while ScreenShareStarter and any other
            // state call startVideo.
            buildShareDialog(mMeetingInfo.meetingState)?.apply {
                setCancelListener(View.OnClickListener {
                    mMenuInfo.setMenuShow(false)
                })
                setConfirmListener(View.OnClickListener {
                    Logger.d("onClick share dialog confirm button")
                    when (mMeetingInfo.meetingState) {
                        MeetingType.Video,
                        MeetingType.Whiteboard,
                        MeetingType.ScreenShareSubscriber -> {
                            mMeetingStateService.startScreenShare()
                        }
                        else -> mMeetingStateService.startVideo()
                    }
                })
            }?.also {
                // Reached only when buildShareDialog returns non-null; addAlert and the menu hide
                // come after the cancel and confirm listeners are attached, since apply runs
                // first.
                mAlertInfo.addAlert(it)
                mMenuInfo.setMenuShow(false)
            }
        }

        view.setOnWhiteboardButtonClickListener {
            // Acts as a toggle: Whiteboard goes back to Video, and every other state,
            // ScreenShareStarter included, switches to Whiteboard.
            mMeetingInfo.meetingState = when (mMeetingInfo.meetingState) {
                MeetingType.Whiteboard -> MeetingType.Video
                else -> MeetingType.Whiteboard
            }
            mMenuInfo.setMenuShow(false)

        }

        view.setOnKeyboardButtonClickListener {
            mMenuInfo.setMenuShow(false)
            mMenuInfo.setKeyboardWindowShow(true)
        }

        // The toggle listeners leave the menu open and do not touch the view; the audio and video
        // button state is set only by the observeAudioEnabled and observeLocalVideoEnabled
        // subscriptions above.
        view.setToggleAudioListener {
            mMeetingConfigService.toggleLocalAudioEnable()
        }
        view.setToggleVideoListener {
            mMeetingConfigService.toggleLocalVideoEnable()
        }
        view.setMediaQualityButtonClickListener {
            mMenuInfo.setMenuShow(false)
            mMenuInfo.setMediaQualityWindowShow(true)
        }
    }

    override fun onViewDetached(view: MainView) {
    }

    /**
     * Chooses the dialog by host status at the moment hang-up is pressed.
     */
    private fun showExitDialog() {
        // Hosts get three buttons: the center one calls leaveMeeting with Mode.DISMISS, and the
        // confirm button, marked primary, uses Mode.NORMAL.
        if (mMeetingInfo.isSelfHost) {
            AlertConfig().apply {
                setStyle(AlertConfig.AlertStyle.THREE_BUTTON)
                setTitle(mContext.getString(R.string.host_leave_meeting_content))
                setSubContent(mContext.getString(R.string.host_leave_meeting_sub_content))
                setCancelText(mContext.getString(R.string.text_cancel))
                setCenterText(mContext.getString(R.string.text_dismiss_meeting))
                setConfirmText(mContext.getString(R.string.text_leave_meeting))
                setPrimaryConfirm(true)
                setCenterListener(View.OnClickListener {
                    mMeetingControlService.leaveMeeting(mMeetingInfo.meetingId, CallListener.Mode.DISMISS)
                })
                setConfirmListener(View.OnClickListener {
                    mMeetingControlService.leaveMeeting(mMeetingInfo.meetingId, CallListener.Mode.NORMAL)
                })
            }.also { mAlertInfo.addAlert(it) }
        } else {
            // Non-hosts get a two-button dialog, and its confirm button can only leave with
            // Mode.NORMAL.
            AlertConfig().apply {
                setStyle(AlertConfig.AlertStyle.TITLE)
                setTitle(mContext.getString(R.string.text_tip))
                setSubContent(mContext.getString(R.string.text_exit_meeting))
                setCancelText(mContext.getString(R.string.text_cancel))
                setConfirmText(mContext.getString(R.string.text_leave_meeting))
                setConfirmListener(View.OnClickListener {
                    mMeetingControlService.leaveMeeting(mMeetingInfo.meetingId, CallListener.Mode.NORMAL)
                })
            }.also { mAlertInfo.addAlert(it) }
        }
    }

    /**
     * Each branch only fills local strings, and the setters after the when apply them in one
     * place, so every state goes through the same setter sequence.
     */
    private fun buildShareDialog(meetingType: MeetingType?): AlertConfig? {
        return AlertConfig().apply {
            setStyle(AlertConfig.AlertStyle.TITLE)
            var title = ""
            var subContent = ""
            var cancelText = ""
            var confirmText = ""
            when (meetingType) {
                MeetingType.Whiteboard -> {
                    title = mContext.getString(R.string.screen_share_title)
                    subContent = mContext.getString(R.string.share_board_content)
                    cancelText = mContext.getString(R.string.text_cancel)
                    // Only the Whiteboard branch sets the primary-confirm flag explicitly, to
                    // false; the other branches leave it at whatever default AlertConfig has.
                    setPrimaryConfirm(false)
                    confirmText = mContext.getString(R.string.text_confirm)
                }
                MeetingType.ScreenShareStarter -> {
                    // For an active own screen share, the dialog offers to finish it, and the
                    // confirm button reuses the finish string as its label.
                    title = mContext.getString(R.string.screen_share_finish)
                    subContent = mContext.getString(R.string.screen_share_leave)
                    cancelText = mContext.getString(R.string.text_cancel)
                    confirmText = mContext.getString(R.string.screen_share_finish)
                }
                // Video and ScreenShareSubscriber share one set of texts, matching the confirm
                // handler, which starts a screen share for both.
                MeetingType.Video,
                MeetingType.ScreenShareSubscriber -> {
                    title = mContext.getString(R.string.screen_share_title)
                    subContent = mContext.getString(R.string.screen_share_board_content)
                    cancelText = mContext.getString(R.string.text_cancel)
                    confirmText = mContext.getString(R.string.text_confirm)
                }
                else -> {}
            }
            // set value
            this.setTitle(title)
            this.setSubContent(subContent)
            // The share dialog uses a type value that differs from the one set on the record-stop
            // dialog.
            setType(0x3E9)
            this.setCancelText(cancelText)
            this.setConfirmText(confirmText)
        }
    }
    override fun onViewReady() {
        // Stores the wall-clock time in milliseconds as the last active time when the view reports
        // it is ready.
        mMenuInfo.setLastActiveTime(System.currentTimeMillis())
    }
    override fun isAudioEnabled(): Boolean {
        // Answered from mGeneralSettingInfo.isEnabled(), not from the local audio toggle stream in
        // mMeetingConfig.
        return mGeneralSettingInfo.isEnabled()
    }

    override fun isSelfHost(): Boolean {
        return mMeetingInfo.isSelfHost
    }

    override fun isScreenSharing(): Boolean {
        // Only ScreenShareStarter counts, so a ScreenShareSubscriber or Whiteboard state returns
        // false.
        return mMeetingInfo.meetingState == MeetingType.ScreenShareStarter
    }

    override fun isRecording(): Boolean {
        // Reads the current recording flag directly and ignores host status, unlike the combined
        // stream that drives the record button.
        return mRecordInfo.isRecording()
    }
}
