/*
 * Builds an alert panel by inflating a layout into itself and filling the title, sub-content and
 * button texts from an AlertConfig. The cancel button is shown only when the config has a cancel
 * text. Whichever button the config marks as primary gets the highlighted background and the
 * focus, and a button that is visible on its own takes the focus. Button clicks, the Back key and
 * loss of window focus all end in the DismissListener's dismiss(), guarded by isDismissOnConfirm
 * or isCancelable where the code checks them, with the config's own listeners run alongside.
 */
package com.fenranor.panther.ui.widgets.alert

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.maxhub.logger.Logger
import com.fenranor.panther.R

class AlertDialogView @JvmOverloads constructor(
    context: Context,
    private val config: AlertConfig,
    private val callback: AlertDialog.DismissListener
) : LinearLayout(
    context
) {

    init {
        // Attaching with true makes this LinearLayout the parent, so every findViewById below
        // searches the inflated children.
        LayoutInflater.from(context).inflate(
            R.layout.alert_view,
            this,
            true
        )

        findViewById<TextView>(R.id.alertContent).let {
            it.text = config.getTitle()
        }
        findViewById<TextView>(R.id.alertSubContent).let {
            it.text = config.getSubContent()
        }
        findViewById<Button>(R.id.alertConfirmBtn).let {
            it.text = config.getConfirmText()
        }
        // Cancel is made visible only when a cancel text exists, and it becomes the styled,
        // focused button only when isPrimaryConfirm is false.
        config.getCancelText()?.also {
            findViewById<Button>(R.id.alertCancelBtn).let { cancelView ->
                cancelView.visibility = View.VISIBLE
                cancelView.text = it
                if (!config.isPrimaryConfirm()) {
                    cancelView.setBackgroundResource(R.drawable.bg_btn_primary)
                    cancelView.setTextColor(
                        AppCompatResources.getColorStateList(context, R.color.selector_text_btn_gray)
                    )
                    cancelView.isFocusable = true
                    cancelView.requestFocus()
                }
            }
        }

        // Mirrors the cancel block: confirm takes the primary styling and the focus only when
        // isPrimaryConfirm is true.
        config.getConfirmText()?.also {
            findViewById<Button>(R.id.alertConfirmBtn).let { confirmBtn ->
                confirmBtn.visibility = View.VISIBLE
                confirmBtn.text = it
                if (config.isPrimaryConfirm()) {
                    confirmBtn.setBackgroundResource(R.drawable.bg_btn_primary)
                    confirmBtn.setTextColor(
                        AppCompatResources.getColorStateList(context, R.color.selector_text_btn_gray)
                    )
                    confirmBtn.isFocusable = true
                    confirmBtn.requestFocus()
                }
            }
        }

        // A lone visible button gets the focus whatever isPrimaryConfirm says. For example, a
        // confirm-only alert with isPrimaryConfirm false was styled and focused by neither block
        // above, so without this step no button would hold the focus.
        if (findViewById<Button>(R.id.alertConfirmBtn).visibility == View.VISIBLE && findViewById<Button>(
                R.id.alertCancelBtn
            ).visibility != View.VISIBLE
        ) {
            findViewById<Button>(R.id.alertConfirmBtn).isFocusable = true
            findViewById<Button>(R.id.alertConfirmBtn).requestFocus()
        } else if (findViewById<Button>(R.id.alertCancelBtn).visibility == View.VISIBLE && findViewById<Button>(
                R.id.alertConfirmBtn
            ).visibility != View.VISIBLE
        ) {
            findViewById<Button>(R.id.alertCancelBtn).isFocusable = true
            findViewById<Button>(R.id.alertCancelBtn).requestFocus()
        }

        config.getIconRes()?.also {
            if (it > 0) {
                val scaledDensity = context.resources.displayMetrics.scaledDensity
                findViewById<TextView>(R.id.alertSubContent).textSize =
                    it / scaledDensity
            }
        }
        // When set, these params replace the title view's layout params.
        config.getLayoutParams()?.also {
            findViewById<TextView>(R.id.alertContent).layoutParams = it
        }

        // Listeners are attached to both buttons even when one stays hidden.
        findViewById<Button>(R.id.alertCancelBtn)
            .setOnClickListener(AlertCancelClickListener(callback, config))
        findViewById<Button>(R.id.alertConfirmBtn)
            .setOnClickListener(AlertConfirmClickListener(config, callback))
    }

    /**
     * The Back key-down is consumed even when the alert is not cancelable. When it is cancelable,
     * the config's dismiss listener runs before the dialog callback. Back key-up and all other
     * keys go to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Logger.log("dispatchKeyEvent event: " + event.keyCode)
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (config.isCancelable()) {
                config.getDismissListener()?.dismiss()
                callback.dismiss()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Only a cancelable alert is dismissed when it loses window focus, and regaining focus does
     * nothing.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        /// 如果没有焦点
        if (!hasWindowFocus) {
            if (config.isCancelable()) callback.dismiss()
        }
    }

    private class AlertCancelClickListener(
        private val callback: AlertDialog.DismissListener,
        private val config: AlertConfig
    ) : OnClickListener {
        /**
         * Dismisses first and then forwards the click, if the config has a cancel listener.
         */
        override fun onClick(v: View?) {
            callback.dismiss()
            config.getCancelListener()?.onClick(v)
        }
    }

    private class AlertConfirmClickListener(
        private val config: AlertConfig,
        private val callback: AlertDialog.DismissListener
    ) : OnClickListener {
        /**
         * Without isDismissOnConfirm, the confirm listener runs while the dialog stays open.
         */
        override fun onClick(v: View?) {
            if (config.isDismissOnConfirm()) callback.dismiss()
            config.getConfirmListener()?.onClick(v)
        }
    }
}
