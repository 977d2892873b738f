/*
 * Builds a confirm panel with a check option, inflated into itself and filled from an AlertConfig.
 * A button is shown only when its text is set, the primary one is highlighted and focused, and a
 * button that is visible on its own takes the focus. The check row flips the box when clicked and
 * recolors it as it gains or loses focus. Confirming passes the box state to the config's dismiss
 * callback and then calls the DismissListener. Cancel clicks, Back on a cancelable dialog and any
 * loss of window focus also end in dismiss().
 */
package com.fenranor.panther.ui.widgets.alert

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.maxhub.logger.Logger
import com.fenranor.panther.R

class CheckBoxDialogView @JvmOverloads constructor(
    context: Context,
    private val config: AlertConfig,
    private val callback: AlertDialog.DismissListener
) : LinearLayout(
    context
) {


    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_alert_checkbox,
            this,
            true
        )

        findViewById<TextView>(R.id.contentTextView).text = config.getTitle()
        findViewById<TextView>(R.id.subcontentTextView).text = config.getSubContent()
        // The box's starting state is taken from isFullWidth().
        findViewById<CheckBox>(R.id.checkBox).isChecked = config.isFullWidth()
        findViewById<TextView>(R.id.checkBoxTextView).text = config.getMessage()

        // Cancel is shown only when a cancel text exists, and it is styled and focused only when
        // isPrimaryConfirm is false.
        config.getCancelText()?.also {
            findViewById<Button>(R.id.cancelButton).visibility = View.VISIBLE
            findViewById<Button>(R.id.cancelButton).text = it

            if (!config.isPrimaryConfirm()) {
                findViewById<Button>(R.id.cancelButton).setBackgroundResource(R.drawable.bg_btn_primary)
                findViewById<Button>(R.id.cancelButton).setTextColor(
                    AppCompatResources.getColorStateList(context, R.color.selector_text_btn_gray)
                )
                findViewById<Button>(R.id.cancelButton).isFocusable = true
                findViewById<Button>(R.id.cancelButton).requestFocus()
            }
        }

        // Confirm is shown only with a confirm text, and it is styled and focused only when
        // isPrimaryConfirm is true.
        config.getConfirmText()?.also {
            findViewById<Button>(R.id.confirmButton).visibility = View.VISIBLE
            findViewById<Button>(R.id.confirmButton).text = it
            if (config.isPrimaryConfirm()) {
                findViewById<Button>(R.id.confirmButton).setBackgroundResource(R.drawable.bg_btn_primary)
                findViewById<Button>(R.id.confirmButton).setTextColor(
                    AppCompatResources.getColorStateList(context, R.color.selector_text_btn_gray)
                )
                findViewById<Button>(R.id.confirmButton).isFocusable = true
                findViewById<Button>(R.id.confirmButton).requestFocus()
            }
        }

        // A button visible on its own takes the focus even when it is not primary, so a one-button
        // dialog always starts with a focused button.
        if (findViewById<Button>(R.id.confirmButton).visibility == View.VISIBLE && findViewById<Button>(
                R.id.cancelButton
            ).visibility != View.VISIBLE
        ) {
            findViewById<Button>(R.id.confirmButton).isFocusable = true
            findViewById<Button>(R.id.confirmButton).requestFocus()
        } else if (findViewById<Button>(R.id.cancelButton).visibility == View.VISIBLE && findViewById<Button>(
                R.id.confirmButton
            ).visibility != View.VISIBLE
        ) {
            findViewById<Button>(R.id.cancelButton).isFocusable = true
            findViewById<Button>(R.id.cancelButton).requestFocus()
        }

        findViewById<Button>(R.id.cancelButton).setOnClickListener(
            CancelClickListener(
                config,
                callback
            )
        )
        // The checkbox state is read at click time and handed to the dismiss callback before
        // dismissing. Every confirm dismisses, since there is no isDismissOnConfirm check here.
        findViewById<Button>(R.id.confirmButton).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                config.getDismissCallback()?.invoke(findViewById<CheckBox>(R.id.checkBox).isChecked)
                callback.dismiss()
            }
        })

        // A click anywhere on the row flips the box, so the whole row acts as one control.
        findViewById<LinearLayout>(R.id.checkBoxLayout).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                findViewById<CheckBox>(R.id.checkBox).isChecked = !findViewById<CheckBox>(R.id.checkBox).isChecked
            }
        })

        // Row focus drives the highlight: the selected background and blue text while focused, the
        // normal background and gray text otherwise.
        findViewById<LinearLayout>(R.id.checkBoxLayout).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                findViewById<CheckBox>(R.id.checkBox)
                    .setBackgroundResource(R.drawable.bg_check_selected)
                findViewById<TextView>(R.id.checkBoxTextView)
                    .setTextColor(resources.getColor(R.color.blue_light, null))
            } else {
                findViewById<CheckBox>(R.id.checkBox)
                    .setBackgroundResource(R.drawable.bg_check_normal)
                findViewById<TextView>(R.id.checkBoxTextView)
                    .setTextColor(resources.getColor(R.color.gray_,null))
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Logger.log("dispatchKeyEvent event: " + event.keyCode)
        // Back is consumed whether or not the dialog is cancelable. The cancel listener receives
        // the cancel button as its view even when that button is hidden.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (config.isCancelable()) {
                config.getCancelListener()?.onClick(findViewById<Button>(R.id.cancelButton))
                callback.dismiss()
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Unlike the Back handling, this dismisses on any loss of window focus, without checking
     * isCancelable.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        /// 如果没有焦点
        if (!hasWindowFocus) {
            callback.dismiss()
        }
    }

    private class CancelClickListener(
        private val config: AlertConfig,
        private val callback: AlertDialog.DismissListener
    ) : OnClickListener {
        /**
         * Here the cancel listener runs before dismiss(), the reverse of the order used for Back
         * key handling elsewhere is not implied; this class simply notifies first and dismisses
         * second.
         */
        override fun onClick(v: View?) {
            config.getCancelListener()?.onClick(v)
            callback.dismiss()
        }
    }
}
