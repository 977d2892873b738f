/*
 * Shows or hides the on-screen keyboard for a view through the input method service; show is only
 * an alias of showSoftInput.
 */
package com.fenranor.panther.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {

    fun show(context: Context, view: View) = showSoftInput(context, view)

    fun showSoftInput(context: Context, view: View) {
        // The view takes focus first, since the input method shows only for the focused view.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftInput(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
