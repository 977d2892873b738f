/*
 * Feeds media quality readings to the view and keeps the statistics service polling while the view
 * is attached. On attach it becomes the view's delegate, subscribes to the MediaQualitySource
 * stream on the main thread, and starts monitoring once, then again every five seconds. Detaching
 * stops the timer. close() only clears the MeetingUiState flag for the quality window.
 */
package com.fenranor.panther.ui.meeting.window.quality

import android.content.Context
import com.fenranor.panther.model.meeting.MediaQuality
import com.fenranor.panther.model.meeting.MediaQualitySource
import com.fenranor.panther.model.meeting.subscription.MeetingUiState
import com.fenranor.panther.service.mediaquality.MediaQualityService
import com.fenranor.panther.ui.AbstractPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MediaQualityPresenter(mContext: Context,
                            private val mMenuInfo: MeetingUiState,
                            private val mMediaQualityInfo: MediaQualitySource,
                            private val mMediaStatisticsService: MediaQualityService)
    : AbstractPresenter<MediaQualityView>(), QualityDelegate {

    /**
     * Handle to the repeating refresh timer; it is disposed before replacement and on detach.
     */
    private var refreshDisposable: Disposable? = null

    /**
     * A function object handed to subscribeTo that forwards each MediaQuality to the view it was
     * built with.
     */
    private class MediaQualityUpdater constructor(private val view: MediaQualityView) : (MediaQuality) -> Unit {

        override operator fun invoke(p1: MediaQuality) {
            updateMediaQuality(p1)
        }

        private fun updateMediaQuality(it : MediaQuality) {
            view.showQuality(it)
        }
    }

    override fun onViewAttached(view: MediaQualityView) {
        view.setDelegate(this)
        val observable = mMediaQualityInfo
                .observeMediaQuality()
                .observeOn(AndroidSchedulers.mainThread())
        subscribeTo(observable, MediaQualityUpdater(view))

        mMediaStatisticsService.startMonitoring()
        // Disposing any earlier timer first means a second attach without a detach does not leave
        // two timers running.
        refreshDisposable?.dispose()
        // Observable.interval runs on RxJava's computation scheduler by default, so these calls
        // happen off the main thread. The first tick comes after 5000 ms, so an attach at t=0
        // gives calls at 0 s, 5 s, 10 s and so on.
        refreshDisposable = Observable.interval(5000, TimeUnit.MILLISECONDS).subscribe {
            mMediaStatisticsService.startMonitoring()
        }
    }

    override fun onViewDetached(view: MediaQualityView) {
        // Only the timer is disposed in this method; the quality subscription made through
        // subscribeTo is not touched here.
        refreshDisposable?.dispose()
    }

    /**
     * Only the shared UI flag changes here; nothing in this method detaches the view.
     */
    override fun close() {
        mMenuInfo.setMediaQualityWindowShow(false)
    }

    companion object {

    }
}
