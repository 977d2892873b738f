/*
 * Builds the three-button alert body from an AlertConfig. It inflates the layout into itself and
 * fills the title, sub-content and three button texts. It then shows, styles and focuses the
 * cancel and confirm buttons according to which texts are set and the primary-button flag. Each
 * button runs its listener from the config and then calls the shared DismissListener. The back key
 * and losing window focus also reach that listener, so the alert closes whenever focus leaves it.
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

/**
 * 系统弹窗类型
 */
internal class AlertView(
    context: Context,
    private val config: AlertConfig,
    private val dismissListener: AlertDialog.DismissListener
) :
    LinearLayout(
        context
    ) {

    init {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, this, true)

        //标题
        val alertTitle = findViewById<TextView>(R.id.alertTitle)
        alertTitle.text = config.getTitle()

        //副标题
        val alertSubContent = findViewById<TextView>(R.id.alertSubContent)
        alertSubContent.text = config.getSubContent()

        //取消按钮
        val alertCancelBtn = findViewById<Button>(R.id.alertCancelBtn)
        alertCancelBtn.text = config.getCancelText()

        //中间按钮
        val alertCenterBtn = findViewById<Button>(R.id.alertCenterBtn)
        alertCenterBtn.text = config.getCenterText()

        //确认按钮
        val alertConfirmBtn = findViewById<Button>(R.id.alertConfirmBtn)
        alertConfirmBtn.text = config.getConfirmText()


        // A button is forced to VISIBLE only when its text is set; with a null text, the layout's
        // own visibility is kept. The text is written again here with the same value as above.
        if (config.getCancelText() != null) {
            alertCancelBtn.visibility = VISIBLE
            alertCancelBtn.text = config.getCancelText()
            // With primaryConfirm false, the cancel button takes the main style and focus. The
            // confirm branch below styles only when primaryConfirm is true, so at most one of the
            // two gets the main look.
            if (config.isPrimaryConfirm().not()) {
                alertCancelBtn.setBackgroundResource(R.drawable.btn_bg_main_selector)
                alertCancelBtn.setTextColor(
                    AppCompatResources.getColorStateList(
                        context,
                        R.color.text_color_selector_main
                    )
                )
                alertCancelBtn.isFocusable = true
                alertCancelBtn.requestFocus()
            }
        }
        if (config.getConfirmText() != null) {
            alertConfirmBtn.visibility = VISIBLE
            alertConfirmBtn.text = config.getConfirmText()
            if (config.isPrimaryConfirm()) {
                alertConfirmBtn.setBackgroundResource(R.drawable.btn_bg_main_selector)
                alertConfirmBtn.setTextColor(
                    AppCompatResources.getColorStateList(
                        context,
                        R.color.text_color_selector_main
                    )
                )
                alertConfirmBtn.isFocusable = true
                alertConfirmBtn.requestFocus()
            }
        }

        // When only one of the two buttons is visible, it gets focus even if it is not the primary
        // one. Example: cancel text set, confirm text null, primaryConfirm true, and confirm not
        // visible from the layout; cancel stays unstyled but still gets focus.
        if (alertConfirmBtn.visibility == VISIBLE && alertCancelBtn.visibility != View.VISIBLE) {
            alertConfirmBtn.isFocusable = true
            alertConfirmBtn.requestFocus()
        }
        if (alertCancelBtn.visibility == VISIBLE && alertConfirmBtn.visibility != View.VISIBLE) {
            alertCancelBtn.isFocusable = true
            alertCancelBtn.requestFocus()
        }

        // All three listeners are attached whether or not their texts are set, the center button
        // included, whose visibility is never changed here.
        alertCancelBtn.setOnClickListener(
            CancelClickListener(
                config,
                dismissListener
            )
        )

        alertCenterBtn.setOnClickListener(
            CenterClickListener(
                config,
                dismissListener
            )
        )

        alertConfirmBtn.setOnClickListener(
            ConfirmClickListener(
                config,
                dismissListener
            )
        )
    }

    /**
     * Only the back key's ACTION_DOWN is handled, and it is consumed whether or not the alert is
     * cancelable. When cancelable, the config's cancel listener runs with the cancel button as its
     * view, then the alert is dismissed. ACTION_UP and other keys go to the normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Logger.log("dispatchKeyEvent event: ${event.keyCode}")
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (config.isCancelable()) {
                config.getCancelListener()?.onClick(
                    findViewById<Button>(R.id.alertCancelBtn)
                )
                dismissListener.dismiss()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Any loss of window focus, such as another window taking focus, dismisses the alert through
     * the same listener the buttons use.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus.not()) {
            dismissListener.dismiss()
        }
    }

    /**
     * Runs the config's cancel listener, if one is set, and then dismisses. Because the dismiss
     * comes after the callback, under AlertDialog the config is popped from AlertManager only
     * after the callback returns.
     */
    private class CancelClickListener(
        private val config: AlertConfig,
        private val dismissListener: AlertDialog.DismissListener
    ) : OnClickListener {
        override fun onClick(v: View) {
            config.getCancelListener()?.onClick(v)
            dismissListener.dismiss()
        }
    }

    /**
     * Same order as the cancel button: the config's center listener first, then the dismiss.
     */
    private class CenterClickListener(
        private val config: AlertConfig,
        private val dismissListener: AlertDialog.DismissListener
    ) : OnClickListener {
        override fun onClick(v: View) {
            config.getCenterListener()?.onClick(v)
            dismissListener.dismiss()
        }
    }

    /**
     * Same order again: the config's confirm listener first, then the dismiss.
     */
    private class ConfirmClickListener(
        private val config: AlertConfig,
        private val dismissListener: AlertDialog.DismissListener
    ) : OnClickListener {
        override fun onClick(v: View) {
            config.getConfirmListener()?.onClick(v)
            dismissListener.dismiss()
        }
    }
}
