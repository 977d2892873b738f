/*
 * Intercepts D-pad key-down events while a child of this list holds focus. When the list cannot
 * scroll in the pressed direction and has no focusable descendant that way, it runs the registered
 * callback and consumes the event. Everything else goes to the normal RecyclerView dispatch.
 */
package com.fenranor.panther.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that reports a direction key which would move focus out of it (no row that way and no
 * more to scroll), so the owner can move the focus itself.
 */
class AutoFocusRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var keyEventCallback: (() -> Unit)? = null

    fun setKeyEventCallback(callback: () -> Unit) {
        keyEventCallback = callback
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val callback = keyEventCallback
        val focused = findFocus()
        // Only ACTION_DOWN is checked, so the matching key-up always reaches normal dispatch.
        if (callback != null && focused != null && event.action == KeyEvent.ACTION_DOWN) {
            val direction = when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
                KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
                KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
                KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
                else -> null
            }
            // FocusFinder searches with this list as root, so null means no focusable row that way
            // here. Scrolling is checked first so off-screen rows can still scroll into view.
            if (direction != null && !canScroll(direction) &&
                FocusFinder.getInstance().findNextFocus(this, focused, direction) == null
            ) {
                callback()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * The else branch covers FOCUS_RIGHT. A negative argument tests toward the start (up or left),
     * and a positive one tests toward the end.
     */
    private fun canScroll(direction: Int): Boolean = when (direction) {
        View.FOCUS_UP -> canScrollVertically(-1)
        View.FOCUS_DOWN -> canScrollVertically(1)
        View.FOCUS_LEFT -> canScrollHorizontally(-1)
        else -> canScrollHorizontally(1)
    }
}
