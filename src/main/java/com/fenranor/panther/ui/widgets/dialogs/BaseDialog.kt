/*
 * Wraps one platform Dialog so subclasses supply a content view and get a full-screen, animated
 * window with shared back-key and dismissal handling. show() asks createContentView() for a view
 * and passes it to showView(), which sets up the window, installs the key and dismiss listeners,
 * applies the cancelable flag and records when the dialog appeared. The cancelable flag and cancel
 * callback are kept here and reach the Dialog only when showView runs, so set them before showing.
 */
package com.fenranor.panther.ui.widgets.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.fenranor.panther.R

open class BaseDialog(val context: Context, private val style: Int = R.style.DialogKt) {

    /**
     * Created once per instance and reused, so each show replaces its content view and listeners.
     */
    private val dialog: Dialog = Dialog(context, style)

    /**
     * Zero until the first show, so before then any back press falls outside the 500 ms window.
     */
    private var showTime: Long = 0

    private var cancelCallback: (() -> Unit)? = null

    private var cancelable = true

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun isCancelable() = cancelable

    /**
     * The default is an empty view; subclasses override this so show() displays their layout.
     */
    open fun createContentView(): View {
        return View(context)
    }

    open fun show() {
        showView(createContentView())
    }

    protected fun showView(view: View) {
        dialog.setContentView(view)

        val lp: WindowManager.LayoutParams = dialog.window!!.attributes

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT

        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN

        lp.windowAnimations = R.style.DialogAnim

        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // The subclass hook runs before the time check, so it sees every key event,
                // including ones that also close the dialog.
                onKeyPressed(dialog, cancelCallback, keyCode)
                // Ignore back presses that arrive right after the dialog was shown
                if (keyCode == KeyEvent.KEYCODE_BACK
                    && System.currentTimeMillis() - showTime > 500
                ) {
                    // After the 500 ms window, back is consumed even when not cancelable, so the
                    // dialog stays open. The dismiss listener below runs the cancel callback.
                    if (isCancelable()) {
                        dialog?.dismiss()
                    }
                    return true
                }
                return false
            }

        })
        // This fires on every dismissal, including dismissDialog, so the cancel callback acts as a
        // general closed hook.
        dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                cancelCallback?.invoke()
            }

        })
        // The edited attributes take effect only once they are assigned back to the window.
        dialog.window!!.attributes = lp
        dialog.window!!.decorView.setPadding(0, 0, 0, 0)
        dialog.setCancelable(cancelable)
        dialog.show()
        // Taken after show(), so the 500 ms window is measured from when the dialog was shown.
        showTime = System.currentTimeMillis()
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    /**
     * No-op hook that receives the cancel callback, which may be null, and the raw key code for
     * each key event.
     */
    open fun onKeyPressed(
        dialog: DialogInterface?,
        dismissCallback: (() -> Unit)?,
        keyCode: Int
    ) {

    }

    fun setCancelCallback(cb: () -> Unit) {
        cancelCallback = cb
    }
}
