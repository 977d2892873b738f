package com.fenranor.panther.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list that scrolls the focused row to its middle. */
class ScrollCenterRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        if (child != null) {
            smoothScrollBy(0, (child.top + child.bottom) / 2 - height / 2)
        }
    }
}
