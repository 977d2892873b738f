/*
 * Keeps the meeting's floating windows in step with app and meeting state. While the app is not
 * active, each window is shown when its flag in MeetingUiState is set, or, for the status bar and
 * side triggers, when the meeting is in the screen-share state. Otherwise the window is dismissed.
 * Each bind method joins mIsAppActiveObservable with one source through combineLatest and acts on
 * the main thread. A separate pair of subscriptions runs a 15-second timer that clears the menu
 * flag, and that timer restarts whenever the last active time or the toolbar flag changes.
 */
package com.fenranor.panther.service.window

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.model.meeting.MeetingType
import com.fenranor.panther.model.meeting.subscription.MeetingUiState
import com.fenranor.panther.service.RxService
import com.fenranor.panther.ui.meeting.callcontact.CallContactController
import com.fenranor.panther.ui.meeting.window.keyboard.KeyboardWindow
import com.fenranor.panther.ui.meeting.window.menu.MeetingMenuController
import com.fenranor.panther.ui.meeting.window.quality.MediaQualityDialog
import com.fenranor.panther.ui.meeting.window.setting.MeetingSettingController
import com.fenranor.panther.ui.meeting.window.statusbar.StatusBarWindow
import com.fenranor.panther.ui.meeting.window.trigger.side.left.LeftTriggerButtonManager
import com.fenranor.panther.ui.meeting.window.trigger.side.right.RightTriggerButtonManager
import com.fenranor.panther.util.AnalyticsHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Receives every window controller it drives and the shared state objects, and passes the two
 * executors to RxService.
 */
class WindowViewService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    mContext: Context,
    private val mIsAppActiveObservable: Observable<Boolean>,
    private val mMeetingMenuController: MeetingMenuController,
    private val mLeftTriggerWindowController: LeftTriggerButtonManager,
    private val mRightTriggerWindowController: RightTriggerButtonManager,
    private val mStatusBarWindowController: StatusBarWindow,
    private val mKeyboardWindowController: KeyboardWindow,
    private val mMeetingSettingController: MeetingSettingController,
    private val mCallContactController: CallContactController,
    private val mMediaQualityController: MediaQualityDialog,
    private val mMenuInfo: MeetingUiState,
    private val mMeetingInfo: MeetingInfo
) : RxService(serviceThread, workerThread) {
    companion object {
        private const val TAG = "WindowViewService"
    }

    /**
     * Holds only the auto-hide timers and never the bind subscriptions, so clearing it in the
     * auto-hide handler cancels a pending hide without touching the window bindings. It stays null
     * until startServices runs.
     */
    private var disposable: CompositeDisposable? = null

    override fun startServices() {
        // Must be created before the binds, because bindAutoHideMenuNoOperateEvent adds its first
        // timer through disposable?.add, which does nothing while the field is null.
        disposable = CompositeDisposable()
        bindMeetingStatusBarWindow()
        bindMenuWindow()
        bindMeetingSettingWindow()
        bindMeetingCallContactWindow()
        bindAutoHideMenuNoOperateEvent()
        bindMediaQualityWindow()
    }

    override fun stopServices(exitCode: Int) {
        // Disposing first stops any pending hide timer. In RxJava, anything added to a disposed
        // CompositeDisposable is disposed at once, so a late toolbar event cannot start a new
        // timer.
        disposable?.dispose()
        // All eight controllers are dismissed whatever their current state, including ones that
        // were never shown.
        runOnWorker {
            mMeetingMenuController.dismiss()
            mLeftTriggerWindowController.dismiss()
            mRightTriggerWindowController.dismiss()
            mStatusBarWindowController.dismiss()
            mKeyboardWindowController.dismiss()
            mMeetingSettingController.dismiss()
            mCallContactController.dismiss()
            mMediaQualityController.dismiss()
        }
    }

    /**
     * 绑定悬浮菜单控制器
     */
    private fun bindMenuWindow() {
        // combineLatest emits nothing until both sources have emitted once, so the menu cannot
        // appear before the app-active state is known. distinctUntilChanged stops a repeated
        // result from calling show or dismiss twice. Example: the app becomes inactive (false)
        // while the menu flag is true, giving true, and the menu shows. Later the flag turns
        // false, giving false, and the menu is dismissed.
        subscribeObservable(
            Observable.combineLatest(mIsAppActiveObservable, mMenuInfo.observeMenuShow(),
                BiFunction<Boolean, Boolean, Boolean> { isAppActive, isMenuShow ->
                        !isAppActive && isMenuShow
                }
            ).distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
        ) { show ->
            Logger.log("isShowMenu $show")
            if (show) {
                mMeetingMenuController.showNotFocus()
                // Stamping the time the menu appears feeds observeLastActiveTime, which the
                // auto-hide binding watches to restart its countdown.
                mMenuInfo.setLastActiveTime(System.currentTimeMillis())
            } else {
                mMeetingMenuController.dismiss()
            }
        }
    }

    /**
     *绑定屏幕共享相关窗口：状态条、触发按钮
     */
    private fun bindMeetingStatusBarWindow() {
        subscribeObservable(
            Observable.combineLatest(mIsAppActiveObservable, mMeetingInfo.observeMeetingState(), BiFunction<Boolean, MeetingType, Boolean> { isAppActive, state ->
                Logger.log("isAppActive $isAppActive state = $state")
                // Only ScreenShareStarter counts. Any other meeting type, or the app becoming
                // active, yields false and removes all three windows together.
                !isAppActive && state == MeetingType.ScreenShareStarter
            }).distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
        ) { show ->
            Logger.log("MeetingStatusBar isShow = $show")
            if (show) {
                mStatusBarWindowController.showNotFocus()
                mLeftTriggerWindowController.showNotFocus()
                mRightTriggerWindowController.showNotFocus()
            } else {
                mStatusBarWindowController.dismiss()
                mLeftTriggerWindowController.dismiss()
                mRightTriggerWindowController.dismiss()
            }
        }
    }

    /**
     * 绑定会议设置控制器
     */
    private fun bindMeetingSettingWindow() {
        subscribeObservable(
            Observable.combineLatest(mIsAppActiveObservable, mMenuInfo.observeInMeetingSetting(),
                BiFunction<Boolean, Boolean, Boolean> { isAppActive, isSettingShow ->
                    !isAppActive && isSettingShow
                }
            ).distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
        ) { show ->
            Logger.log("MeetingSetting isShow = $show")
            if (show) {
                mMeetingSettingController.showNotFocus()
            } else {
                mMeetingSettingController.dismiss()
            }
        }
    }

    /**
     * 绑定呼叫联系人相关控制器
     */
    private fun bindMeetingCallContactWindow() {
        // This stream has no distinctUntilChanged, so every combined emission calls show or
        // dismiss again even when the result is unchanged. It also uses show instead of
        // showNotFocus.
        subscribeObservable(
            Observable.combineLatest(mIsAppActiveObservable, mMenuInfo.observeInMeetingCall(),
                BiFunction<Boolean, Boolean, Boolean> { isAppActive, isCallContactShow ->
                    !isAppActive && isCallContactShow
                }
            ).observeOn(AndroidSchedulers.mainThread())
        ) { show ->
            Logger.log("CallContact isShow = $show")
            if (show) {
                mCallContactController.show()
            } else {
                mCallContactController.dismiss()
            }
        }
    }

    /**
     * 绑定媒体质量相关控制器
     */
    private fun bindMediaQualityWindow() {
        // As with the call-contact binding, there is no distinctUntilChanged, so each combined
        // emission repeats the show or dismiss call.
        subscribeObservable(
            Observable.combineLatest(mIsAppActiveObservable, mMenuInfo.observeMediaQualityWindowShow(),
                BiFunction<Boolean, Boolean, Boolean> { isAppActive, isShow ->
                    !isAppActive && isShow
                }
            ).observeOn(AndroidSchedulers.mainThread())
        ) { show ->
            Logger.log("MediaQuality isShow = $show")
            if (show) {
                mMediaQualityController.showNotFocus()
            } else {
                mMediaQualityController.dismiss()
            }
        }
    }

    /**
     * 工具栏定时隐藏
     */
    private fun bindAutoHideMenuNoOperateEvent() {
        // This first timer covers start-up. The combined stream below skips its first value, so
        // until one of its sources changes, this timer alone schedules the first hide.
        disposable?.add(Observable.timer(15L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mMenuInfo.setMenuShow(false)
            }, {
                Logger.error(TAG, it.toString())
                AnalyticsHelper.recordCustomException(it)
            })
        )
        // Emits the toolbar flag whenever either source changes. The update time is only logged,
        // but a new time still produces an emission and so restarts the countdown.
        subscribeObservable(
            Observable.combineLatest(
                mMenuInfo.observeLastActiveTime(),
                mMenuInfo.observeToolbarShow(),
                BiFunction<Long, Boolean, Boolean> { updateTime, isAutoHideMenu ->
                    Logger.debug(
                        TAG,
                        "menuAutoHideObservable updateTime: $updateTime isAutoHideMenu: $isAutoHideMenu"
                    )
                    isAutoHideMenu
                }
            )
                .skip(1)
        ) {
            Logger.debug(TAG, "isMenuAutoHide = $it")
            // A true flag restarts the countdown: clear cancels any pending timer, including the
            // start-up one, and then a fresh 15-second timer is added. Example: activity at t=0
            // and again at t=10 s moves the hide to t=25 s.
            if (it) {
                disposable?.clear()
                disposable?.add(Observable.timer(
                    15L,
                    TimeUnit.SECONDS
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        mMenuInfo.setMenuShow(false)
                    }, {
                        Logger.error(TAG, it.toString())
                        AnalyticsHelper.recordCustomException(it)
                    })
                )
            } else {
                // A false flag only cancels the pending timer, so the menu stays visible until its
                // flag is cleared elsewhere.
                disposable?.clear()
            }
        }
    }
}
