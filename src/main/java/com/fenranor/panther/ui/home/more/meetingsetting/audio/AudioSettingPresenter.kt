/*
 * Drives an audio test page: it builds an AudioHelper on a background thread, then feeds a 0–16
 * microphone level to the view, and on request plays a loaded sound while a ticker advances a
 * second meter. onViewAttached starts init and registers itself as the view's callback.
 * onViewDetached queues release on the same single thread and cancels the timers. Mic levels come
 * from the helper's recording listener when AppHolder.appInjector is null; otherwise they come
 * from the media quality stream, with the statistics service polled every 300 ms. The progress
 * ticker is owned by startProgress and resetProgress, which share the recording flag and
 * elapsedTime.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.audio

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.model.meeting.MediaQualitySource
import com.fenranor.panther.service.mediaquality.MediaQualityService
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.util.AudioHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AudioSettingPresenter constructor(
    private val mContext: Context,
    private val mMediaQualityInfo: MediaQualitySource?,
    private val mMediaStatisticsService: MediaQualityService?
) :
    AbstractPresenter<AudioView>(), AudioCallback,
    AudioHelper.EmptyBufferListener {
    private var view: AudioView? = null
    private var audioHelper: AudioHelper? = null
    private var disposables2: CompositeDisposable? = null
    private var initDisposable: Disposable? = null
    private var releaseDisposable: Disposable? = null
    private var progressTimer: Disposable? = null
    /**
     * Holds the 300 ms polling of the statistics service; it is replaced on each monitorVolume
     * call and disposed on detach.
     */
    private var volumeTimer: Disposable? = null
    private var initialized = false
    /**
     * Guards the ticker: resetProgress clears it, so ticks already queued on the main thread are
     * dropped.
     */
    private var recording: Boolean = false
    private var elapsedTime: Long = 0
    /**
     * Ticks run for 187 * 17 = 3179 ms, so the delay meter climbs from 1 to 17 before going back
     * to 0.
     */
    private val maxElapsed = 187 * 17L
    private val tickInterval = 187L


    override fun onViewAttached(view: AudioView) {
        this.view = view
        initAudioHelper()
        view.setDelegate(this)
    }


    override fun onViewDetached(view: AudioView) {
        this.view = null
        releaseAudioHelper()
        initDisposable?.dispose()
        volumeTimer?.dispose()
        disposables2?.dispose()
        disposables2 = null
    }

    private fun releaseAudioHelper() {
        // Release runs on the single background thread shared with init, off the caller's thread.
        releaseDisposable = Single.create<Boolean> { emitter ->
            audioHelper?.release()
            // Cleared on the background thread; later null-safe calls such as onMute and onUnmute
            // then skip the helper.
            audioHelper = null
            emitter.onSuccess(true)
        }
            .subscribeOn(Schedulers.single())
            .subscribe {
                Logger.info("AudioHelper released")
                releaseDisposable = null
            }
    }


    override fun onMute() {

        if (!initialized) {
            Logger.debug("还没初始ok=============")
            return
        }
        //audio输出
        audioHelper?.play()
        // Each press restarts the ticker from zero, because startProgress first resets any running
        // one.
        startProgress()
    }

    override fun onUnmute() {
        audioHelper?.stopSound()
        resetProgress()
    }

    private fun initAudioHelper() {
        // Init and release share one background thread, so a pending release finishes before the
        // helper is created here; an init still pending from an earlier attach is cancelled.
        initDisposable?.dispose()
        initDisposable = Single.create<Boolean> { emitter ->
            audioHelper = AudioHelper(mContext)
            audioHelper?.setEmptyBufferListener(this@AudioSettingPresenter)
            // The non-null assertion relies on the helper having been assigned just above on this
            // same thread.
            audioHelper!!.loadSound(R.raw.surprise)
            emitter.onSuccess(true)
        }.subscribeOn(Schedulers.single()).subscribe {
            // Set only after the sound has loaded on the background thread; onMute ignores presses until
            // then.
            this.initialized = true
            // The injector check picks the mic source once per init: local recording without an
            // injector, the media quality stream with one.
            if (AppHolder.appInjector == null) {
                //临时录音
                bindVolumeListener()
            } else {
                //监控录音
                monitorVolume()
            }
        }
    }

    //临时录音
    private fun bindVolumeListener() {
        audioHelper?.startRecording(object : AudioHelper.VolumeListener {
            override fun onVolumeChanged(volume: Double) {
                // 55 66 77
                var num = 0
                // Maps volume to a 0–16 meter in bands with different slopes: 55 gives 55 / 13.75
                // = 4, 60 gives (5 / 2.75) = 1 + 4 = 5, and 90 gives (13 / 5.75) = 2 + 12 = 14;
                // values of 100 and above land at 16.
                if (volume <= 55) {
                    num = (volume / 13.75f).toInt()
                } else if (volume > 55 && volume <= 66) {
                    num = ((volume - 55) / 2.75f).toInt() + 4//2.75
                } else if (volume > 66 && volume <= 77) {
                    num = ((volume - 66) / 2.75f).toInt() + 8
                } else if (volume > 77) {
                    num = ((volume - 77) / 5.75f).toInt() + 12//5.75
                    if (num > 16) {
                        num = 16
                    }
                }
                // The view update is posted to the main thread instead of running on the
                // listener's calling thread.
                AndroidSchedulers.mainThread().scheduleDirect {
                    view?.setVolume(num)
                }
            }
        })
    }

    //监控录音
    private fun monitorVolume() {
        mMediaQualityInfo!!.observeMediaQuality().observeOn(AndroidSchedulers.mainThread())
            .subscribeTo { mediaQualityInfo ->
                val volume = mediaQualityInfo.audioSnd.volume
                // Levels step every 1638.35 units, and 24575.25 / 1638.35 = 15, so anything above
                // that shows the full 16; for example, 8000 gives 4.
                val volumeLevel: Int = if (volume > 24575.250000000004) {
                    16
                } else {
                    (volume / 1638.3500000000001).toInt()
                }
                view?.setVolume(volumeLevel)
            }
        // Any previous polling timer is disposed first, so repeated inits do not stack polls.
        volumeTimer?.dispose()
        //音频 volumeTimer
        volumeTimer = Observable.interval(300, TimeUnit.MILLISECONDS)
            .subscribe { mMediaStatisticsService!!.startMonitoring() }
    }

    override fun onReset() {
        //关闭所有音频
        audioHelper?.stopRecording()
        // Zeroes the mic meter straight away, since recording has just been stopped.
        view?.setVolume(0)
    }

    override fun onEmptyBuffer() {
        // Invoked by the helper through the listener set during init; the meter is zeroed on the
        // main thread.
        AndroidSchedulers.mainThread().scheduleDirect { view?.setVolume(0) }
    }

    companion object {

    }

    private fun startProgress() {
        // Resetting first disposes any ticker still running, so repeated presses never leave two
        // tickers updating the meter.
        resetProgress()
        recording = true
        elapsedTime = 0
        // The initial delay of 0 makes the first tick immediate, so the meter shows 1 at once.
        progressTimer = Observable.interval(0, tickInterval, TimeUnit.MILLISECONDS).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe {
            if (!recording) {
                // ticks that arrive after a reset are ignored
                return@subscribe
            }
            //延迟循环
            elapsedTime += tickInterval
            view?.setDelay(elapsedTime / tickInterval)
            if (elapsedTime >= maxElapsed) {
                resetProgress()
                view?.setDelay(0)
            }
        }

    }

    private fun resetProgress() {
        recording = false
        // Disposes only if the ticker is still live; the flag cleared above already silences ticks
        // queued before disposal.
        progressTimer?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        view?.setDelay(0)
    }


    /**
     * Resets the ticker after the base class detach, so the delay meter is cleared and no tick
     * outlives the view.
     */
    override fun detachView(view: AudioView) {
        super.detachView(view)
        resetProgress()
    }


}
