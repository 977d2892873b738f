/*
 * Keeps the meeting screen in front while this service runs. Meeting-state changes are debounced
 * by 300 ms and handled on the main thread. If the app is in the background and the new state is
 * not ScreenShareStarter, the task is moved to the front. MeetingActivity is then started unless
 * it is already current. Emissions of the app-active stream run the same MeetingActivity check,
 * and stopping the service starts HomeActivity.
 */
package com.fenranor.panther.service.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent

import com.maxhub.logger.Logger
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.model.meeting.MeetingType
import com.fenranor.panther.service.RxService
import com.fenranor.panther.ui.home.HomeActivity
import com.fenranor.panther.ui.meeting.MeetingActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import javax.inject.Provider

/**
 * Brings the app and the meeting screen to the front when the meeting state
 * or the app's foreground state changes.
 */
class MeetingForegroundGuard(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mActivityProvider: Provider<WeakReference<Activity>>,
    private val mIsAppActiveProvider: Observable<Boolean>,
    private val mMeetingInfo: MeetingInfo
) : RxService(serviceThread, workerThread)  {

    /**
     * Because of the throttle, a burst of state changes less than 300 ms apart yields only the
     * last one. For example, Video followed 100 ms later by ScreenShareSubscriber is handled once,
     * as ScreenShareSubscriber.
     */
    override fun startServices() {
        // 会议状态发生变化先到前台
        mMeetingInfo.observeMeetingState()
            .throttleWithTimeout(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe2 { state ->

                val activeApp = mIsAppActiveProvider.blockingFirst()

                // activeApp is the first value taken synchronously from the app-active stream, so
                // the branch below uses the foreground state at the time of this change.
                Logger.info("will change state $state${if (activeApp) ", app is in foreground" else ", app is in background"}")

                // App in background and not starting a screen share: move the task to the front.
                if (state != MeetingType.ScreenShareStarter && !activeApp) {
                    moveToFront()
                }

                // This runs for every handled state, including ScreenShareStarter and the
                // foreground case, so the meeting screen is shown even when the task was not
                // moved.
                checkMeetingActivity()
            }


        // Both coming to the foreground and going to the background re-run the check, whatever
        // value is emitted.
        mIsAppActiveProvider
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe2 {
                checkMeetingActivity()
            }
    }

    override fun getPriority() = 0

    override fun stopServices(exitCode: Int) {
        gotoActivity(HomeActivity::class.java)
    }

    /**
     * A null activity counts as "not MeetingActivity", so a start is requested, and gotoActivity
     * then drops it.
     */
    private fun checkMeetingActivity() {

        Logger.debug("checkMeetingActivity start")

        val currentActivity = mActivityProvider.get().get()

        Logger.debug("checkMeetingActivity in currentActivity： $currentActivity")

        if (currentActivity !is MeetingActivity) {

            gotoActivity(MeetingActivity::class.java)

            Logger.debug("checkMeetingActivity ing currentActivity： $currentActivity")
        }

        Logger.debug("checkMeetingActivity end currentActivity： $currentActivity")
    }

    /**
     * Inside runOnWorker the current activity is read again, because it may have changed or been
     * collected after the caller's check. Nothing is started when no activity is held.
     */
    private fun gotoActivity(activityClazz: Class<out Activity>, isClear:Boolean = false) {

        Logger.debug("gotoActivity start")

        runOnWorker {

            Logger.debug("gotoActivity in")
            val currentActivity = mActivityProvider.get().get()

            Logger.debug("gotoActivity in currentActivity: $currentActivity")
            if (currentActivity != null) {
                val intent = Intent(currentActivity, activityClazz)
                // With isClear true, the activity becomes the root of a cleared task. With the
                // default false, activities above an existing instance are cleared and that
                // instance is reused.
                val flags = if(isClear) {
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                } else {
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                intent.flags = flags
                currentActivity.startActivity(intent)
                Logger.info("Start activity ${activityClazz.simpleName} from $currentActivity")
            } else {
                Logger.warn("activity is null, ignore activity start")
            }
            Logger.debug("gotoActivity end")
        }
    }

    /**
     * MOVE_TASK_WITH_HOME also places the home activity behind this task. Nothing happens when no
     * current activity is held.
     */
    private fun moveToFront() {
        val currentActivity = mActivityProvider.get().get() ?: run {
            Logger.warn("activity is null, ignore move to font")
            return
        }
        Logger.info("Will move to font")
        val s = currentActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        s.moveTaskToFront(currentActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
    }
}
