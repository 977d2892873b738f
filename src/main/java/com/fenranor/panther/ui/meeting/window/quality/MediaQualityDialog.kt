/*
 * Shows the media quality panel as a full-screen overlay window. It builds a QualityInfoView and
 * ties the MediaQualityView presenter to the window's show and hide callbacks.
 */
package com.fenranor.panther.ui.meeting.window.quality

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.fenranor.panther.ui.IPresenter
import com.fenranor.panther.ui.widgets.alert.OverlayWindow
import dagger.Lazy

class MediaQualityDialog(mContext: Context,
                         private val mMediaQualityPresenterImp: Lazy<IPresenter<MediaQualityView>>)
    : OverlayWindow(mContext) {


    override fun createView(context: Context, inflater: LayoutInflater,
                            params: WindowManager.LayoutParams): View {
        // The layout params are filled in before the view is returned: centred and matching the
        // parent in both directions, so the panel covers the screen.
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        val mediaQualityView = QualityInfoView(context)

        return mediaQualityView
    }

    override fun onViewShown(contentView: View) {
        // The presenter binds only once the window is visible. The cast requires QualityInfoView
        // to implement MediaQualityView.
        mMediaQualityPresenterImp.get().attachView(contentView as MediaQualityView)
    }

    override fun animateHide(contentView: View, onTransactionFinish: () -> Unit) {
        // Hiding detaches the presenter without any animation and reports completion straight
        // away.
        mMediaQualityPresenterImp.get().detachView(contentView as MediaQualityView)
        onTransactionFinish()
    }

    override fun onDismissed() {
    }
}
