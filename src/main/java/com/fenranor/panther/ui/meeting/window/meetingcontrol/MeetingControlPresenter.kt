/*
 * Builds a URL from the user's auth user name and a seven-day window, renders it as a QR bitmap on
 * an IO thread, and hands it to the attached view on the main thread. onViewAttached stores the
 * view and starts generation, and onViewDetached disposes pending work. Each new generation
 * disposes the previous one, so only the latest subscription can deliver an image.
 */
package com.fenranor.panther.ui.meeting.window.meetingcontrol

import android.content.Context
import android.graphics.Bitmap
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.util.AnalyticsHelper
import com.fenranor.panther.util.ContextUtils2
import com.fenranor.panther.util.QrCodeUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MeetingControlPresenter(
    private val mContext: Context,
    private val mUserInfo: UserSessionState,
    private val mTempPersistent: PantherSettings
) : AbstractPresenter<MeetingControlView>() {

    private var disposable: Disposable? = null

    private var view: MeetingControlView? = null


    override fun onViewAttached(view: MeetingControlView) {
        this.view = view
        // isProduction chooses which of the two root URLs goes into the code.
        val rootUrl = if (mTempPersistent.isProduction) {
            PRODUCTION_TEST_ROOT_URL
        } else {
            TEST_ROOT_URL
        }

        // QR code is valid from today 00:00 for seven days
        val calendar = Calendar.getInstance(Locale.CHINA)
        // The hour, minute and second are reset; the later add keeps these fields.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        // After the reset, the start always reads as yyyyMMdd followed by 000000, then the six
        // zeros that formatTimestamp appends, which makes 20 characters ending in twelve zeros.
        val timestampStart = formatTimestamp(calendar.timeInMillis)
        // add rolls over month and year ends, so the end is midnight seven calendar days later.
        calendar.add(Calendar.DAY_OF_MONTH, 7)
        val timestampEnd = formatTimestamp(calendar.timeInMillis)
        val url =
            rootUrl + "?deviceId=" + mUserInfo.getAuthInfo().userName + "&time=" + timestampStart + "-" + timestampEnd

        initControlQrCode(url)
    }

    override fun onViewDetached(view: MeetingControlView) {
        // Disposing stops a pending result, so showImage is not called after detach.
        disposable?.dispose()
    }

    private fun formatTimestamp(timestamp: Long): String {
        // Without an explicit zone this formats in the default time zone, the same one the
        // Calendar uses, so the midnight reset prints as 000000.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
        return sdf.format(timestamp) + "000000"
    }


    private fun initControlQrCode(url: String) {

        Logger.info("initConrolQrCode = $url")
        // Drops any earlier generation, so a repeated attach cannot deliver two images.
        disposable?.dispose()
        disposable = Observable.create<Bitmap> { emitter ->
            val bitmap = QrCodeUtil.createQrcode(
                url,
                ContextUtils2.getDimenPx(mContext, R.dimen.item_icon_width),
                ContextUtils2.getDimenPx(mContext, R.dimen.item_icon_height)
            )
            // A null bitmap emits nothing and only completes, so the view keeps whatever it
            // already showed and the error handler is not called.
            if (bitmap == null) {
                Logger.warn(TAG, "bitmap 为空============")
            } else {
                emitter.onNext(bitmap)
            }
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap ->
                view?.showImage(bitmap)
            }, { error ->
                Logger.error(TAG, error.toString())
                // Exceptions thrown inside createQrcode reach here on the main thread instead of
                // crashing the stream.
                AnalyticsHelper.recordCustomException(error)
            })
    }

    companion object {
        private const val TAG = "MeetingControlPresenter"
        private const val TEST_ROOT_URL = "http://qrcode.example/test"
        private const val PRODUCTION_TEST_ROOT_URL = "http://qrcode.example/mini"
    }
}
