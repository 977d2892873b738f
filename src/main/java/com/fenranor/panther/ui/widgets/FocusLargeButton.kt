/*
 * Scales a button up by a tenth in both directions while it holds focus, and back to normal size
 * when focus leaves.
 */
package com.fenranor.panther.ui.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A button drawn slightly larger while it has focus. */
class FocusLargeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Scaling leaves the layout size unchanged, so neighbouring views do not shift when focus
        // moves.
        val scale = if (focused) FOCUS_SCALE else 1f
        scaleX = scale
        scaleY = scale
    }

    private companion object {
        const val FOCUS_SCALE = 1.1f
    }
}
