package com.fenranor.panther.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that scrolls the focused row to its middle while auto scroll is on. With stop-at-top on,
 * it only scrolls down for that, never back up.
 */
class ScrollCenterRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var autoScrollEnabled = true
    private var stopAtTop = true

    fun setAutoScrollEnabled(enabled: Boolean) {
        autoScrollEnabled = enabled
    }

    fun setStopAtTop(stop: Boolean) {
        stopAtTop = stop
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        if (child != null && autoScrollEnabled) {
            val dy = (child.top + child.bottom) / 2 - height / 2
            if (dy > 0 || !stopAtTop) {
                smoothScrollBy(0, dy)
            }
        }
    }
}
