/*
 * Hides a row's split line while the row has focus and shows it again when focus leaves.
 */
package com.fenranor.panther.ui.home.join

import android.view.View

import com.fenranor.panther.R

import kotlin.jvm.internal.Ref

class HistorySplitLineFocusListener(private val viewRef: Ref.ObjectRef<View>) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        viewRef.element.findViewById<View>(R.id.historyRecordSplitLine).apply {
            visibility = if (hasFocus) {
                // INVISIBLE keeps the line's space, so the row does not change height.
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }
}
