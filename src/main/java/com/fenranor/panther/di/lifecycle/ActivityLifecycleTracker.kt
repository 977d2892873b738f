/*
 * Tracks the current activity and whether the app is in the foreground, by registering itself for
 * the given Application's activity lifecycle callbacks when constructed. Resume and pause keep a
 * count of resumed activities. The first resume from a count of zero emits true on a
 * BehaviorSubject. A pause or destroy that leaves the count at zero emits false only if the top
 * running task's activity does not belong to this package. The current activity is held weakly:
 * the reference is replaced on create, start and resume, and cleared when that same activity is
 * destroyed.
 */
package com.fenranor.panther.di.lifecycle

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.maxhub.logger.Logger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference

class ActivityLifecycleTracker constructor(mApplicationContext: Application) :
    Application.ActivityLifecycleCallbacks {

    companion object {
        private const val TAG = "ContextModule"
    }

    /**
     * Counts activities resumed but not yet paused. Example of a switch from activity A to B: A's
     * pause drops the count from 1 to 0, but the top task still holds this package, so no false is
     * sent. B's resume then finds 0 and emits true again, which subscribers see as a repeated
     * true.
     */
    private var activeCount = 0

    private val application: Application

    /**
     * Held weakly so the tracker does not keep a finished activity in memory, so get() can return
     * null.
     */
    private var currentActivity = WeakReference<Activity?>(null)

    /**
     * Starts at false, and any new subscriber immediately receives the latest state.
     */
    private val foregroundSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Receives a new reference only on create, and on start when the activity differs. Resume and
     * destroy update currentActivity without emitting here.
     */
    private val activitySubject: BehaviorSubject<WeakReference<Activity?>> =
        BehaviorSubject.createDefault(currentActivity)

    init {
        application = mApplicationContext
        // Only lifecycle events raised after this registration reach the tracker.
        application.registerActivityLifecycleCallbacks(this)
    }

    val context: Context
        get() = application

    fun getCurrentActivity(): WeakReference<Activity?> {
        return currentActivity
    }

    /**
     * Typed as Observable, so callers subscribe to the subject rather than pushing values into it.
     */
    fun getForegroundObservable(): Observable<Boolean> {
        return foregroundSubject
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.d(TAG, "on $activity created")
        currentActivity = WeakReference(activity)
        activitySubject.onNext(currentActivity)
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.d(TAG, "on $activity started")
        // The identity check stops a restart of the already current activity from emitting a
        // duplicate reference.
        if (currentActivity.get() !== activity) {
            currentActivity = WeakReference(activity)
            activitySubject.onNext(currentActivity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (currentActivity.get() !== activity) {
            currentActivity = WeakReference(activity)
        }
        Logger.d(TAG, "on $activity resumed")
        if (activeCount == 0) {
            Logger.d(TAG, "on app enter foreground")
            foregroundSubject.onNext(true)
        }
        activeCount += 1
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.d(TAG, "on $activity paused")
        activeCount -= 1
        // Asks the system for its top task, so a pause while moving between this app's own
        // activities is not treated as going to the background.
        val isAppActive = isAppInForeground()
        Logger.d(TAG, "isAppActive = $isAppActive")
        if (activeCount == 0 && !isAppActive) {
            Logger.d(TAG, "on app enter background")
            foregroundSubject.onNext(false)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.d(TAG, "on $activity stopped")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.d(TAG, "on $activity save instance state call")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.d(TAG, "on $activity destroyed")
        if (currentActivity.get() === activity) {
            currentActivity = WeakReference<Activity?>(null)
        }
        val isAppActive = isAppInForeground()
        // This check matches the one in onActivityPaused: false is emitted when nothing
        // is resumed and the top task no longer belongs to this package.
        if (activeCount == 0 && !isAppActive) {
            Logger.d(TAG, "on app enter background")
            foregroundSubject.onNext(false)
        }
    }

    private fun isAppInForeground(): Boolean {
        val am = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Requests at most one entry, the most recent task.
        val runningTaskInfos: List<ActivityManager.RunningTaskInfo>? = am.getRunningTasks(1)
        Logger.d(TAG, "runningTaskInfos size = " + runningTaskInfos?.size)
        // Matches the package name against the string form of the top activity's component. A null
        // or empty list yields false, which counts as background.
        return runningTaskInfos != null && runningTaskInfos.isNotEmpty() && runningTaskInfos[0].topActivity.toString()
            ?.contains(application.packageName) ?: false
    }
}
