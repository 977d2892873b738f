/*
 * Plays a looped ringtone and shows the incoming-call screen while CallManager reports an incoming
 * call, and tears both down when the call clears. startServices subscribes to call-state changes
 * on the main thread. A CALL_IN with a contact shows CallReceiveController, starts a fresh
 * AudioHelper and arms a 65-second timer that dismisses the screen and ends the call. A CALL_CLEAR
 * cancels the timer, dismisses the screen and stops the sound. callController and
 * timeoutSubscription are shared by both branches and by stopServices.
 */
package com.fenranor.panther.service.user.call

import android.app.Activity
import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.model.contacts.ContactStore
import com.fenranor.panther.call.CallManager
import com.fenranor.panther.module.color.VenueNameState
import com.fenranor.panther.service.RxService
import com.fenranor.panther.ui.home.call.receive.CallReceiveController
import com.fenranor.panther.util.AudioHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import javax.inject.Provider

class CallWindowService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mContext: Context,
    mContactsInfo: ContactStore,
    private val mCallInfo: CallManager,
    mCallService: CallServiceApi,
    mGeneralSetting: VenueNameState,
    private val mCallReceiveController: CallReceiveController,
    mIsAppActiveProvider: Observable<Boolean>,
    mActivityProvider: Provider<WeakReference<Activity>>
) : RxService(serviceThread, workerThread) {
    /**
     * Ringtone player for the current incoming call, replaced on each CALL_IN and stopped and
     * released on CALL_CLEAR or service stop.
     */
    private var callController: AudioHelper? = null
    /**
     * Pending timeout for the ringing call, disposed before a new one is armed so that only one
     * timer is pending at a time.
     */
    private var timeoutSubscription: Disposable? = null
    override fun startServices() {
        Logger.info("onResumed")
        // Moving to the main thread keeps the show and dismiss calls and the audio setup on the
        // Android UI thread.
        subscribe(mCallInfo.observeCallState().observeOn(AndroidSchedulers.mainThread())) { hasActive: CallManager.CallState? ->
            Logger.info("hasActive = $hasActive")
            if (hasActive != null) {
                when (hasActive) {
                    CallManager.CallState.CALL_IN -> {
                        // When CallManager has no contact, CALL_IN does nothing: no screen, no
                        // sound and no timer.
                        mCallInfo.getContact()?.let {
                            mCallReceiveController.show()

                            // Stops and frees any player left from an earlier incoming call before
                            // a new one is created, so the old ringtone does not keep playing.
                            callController?.run {
                                stopSound()
                                release()
                            }
                            callController = AudioHelper(mContext)
                            // Looped playback starts from the load-complete callback, not right
                            // after this call, so it waits for the sound to finish loading.
                            callController?.loadSoundWithCallback(
                                R.raw.calling,
                                object : AudioHelper.LoadCompleteCallback {
                                    override fun onLoadComplete() {
                                        callController?.playLooped()
                                    }
                                },
                            )
                            // A repeated CALL_IN restarts the 65-second window instead of leaving
                            // two timers that could each end the call.
                            timeoutSubscription?.dispose()
                            // Drops the incoming call if it is still pending after 65 seconds
                            timeoutSubscription = Observable.timer(
                                65L,
                                TimeUnit.SECONDS,
                            )
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    Logger.info("timeout and clearActiveCallRecord")
                                    mCallReceiveController.dismiss()
                                    mCallInfo.endCall()
                                }
                        }
                    }
                    CallManager.CallState.CALL_CLEAR -> {
                        // Cancelling the timer first keeps it from calling endCall after the call
                        // has already cleared.
                        timeoutSubscription?.dispose()
                        mCallReceiveController.dismiss()
                        callController?.run {
                            stopSound()
                            release()
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Runs the same teardown as CALL_CLEAR, so no screen, sound or timer outlives the service.
     */
    override fun stopServices(exitCode: Int) {
        mCallReceiveController.dismiss()
        callController?.run {
            stopSound()
            release()
        }
        timeoutSubscription?.dispose()
    }
}
