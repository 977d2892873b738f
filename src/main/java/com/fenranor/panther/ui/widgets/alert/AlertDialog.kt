/*
 * Shows the alert at the top of AlertManager as a full-screen overlay window and chooses the
 * content view from that alert's style. Every view gets the same DismissListener, which pops the
 * alert from AlertManager, so closing a view removes its config from the manager. Hiding runs no
 * animation, and the show and dismiss hooks add nothing.
 */
package com.fenranor.panther.ui.widgets.alert

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.fenranor.panther.alert.AlertManager
import com.fenranor.panther.util.DisplayUtils

/**
 * 提示弹窗类型
 */
class AlertDialog(context: Context, private val mAlertInfo: AlertManager) :
    OverlayWindow(context) {

    override fun createView(
        context: Context,
        inflater: LayoutInflater,
        params: WindowManager.LayoutParams
    ): View {
        // Read once, when the view is created, so the view shows whichever alert was on top at
        // that moment.
        val alertConfig: AlertConfig = mAlertInfo.getTopAlert()

        val onShowDismissCallback: DismissListener = object : DismissListener {
            override fun dismiss() {
                mAlertInfo.popAlert()
            }
        }

        // The window takes the full screen size and is centered; the chosen alert view is laid out
        // inside it.
        params.width = DisplayUtils.getScreenWidth(context)
        params.height = DisplayUtils.getScreenHeight(context)
        params.gravity = Gravity.CENTER

        // THREE_BUTTON and SINGLE_CHECK get their own views; every other style, NULL included,
        // gets AlertDialogView.
        return when (alertConfig.getStyle()) {
            AlertConfig.AlertStyle.THREE_BUTTON ->
                AlertView(
                    context,
                    alertConfig,
                    onShowDismissCallback
                )

            AlertConfig.AlertStyle.SINGLE_CHECK ->
                CheckBoxDialogView(
                    context,
                    alertConfig,
                    onShowDismissCallback
                )

            else -> AlertDialogView(
                context,
                alertConfig,
                onShowDismissCallback
            )
        }
    }

    override fun onViewShown(contentView: View) {

    }

    override fun animateHide(contentView: View, onTransactionFinish: () -> Unit) {
        // Calls the finish callback right away instead of running a hide animation.
        onTransactionFinish()
    }

    override fun onDismissed() {
    }

    /**
     * Declared as a fun interface so callers such as DefaultAlertDialog can pass a lambda.
     */
    fun interface DismissListener {
        fun dismiss()
    }
}
