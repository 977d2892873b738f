/*
 * Wraps a PopupWindow built from the member-more layout; the lock-meeting row is the only row it
 * wires. Callers show it under an anchor view with showAsDropDown, update the lock icon through
 * setLockState, and attach a Listener that receives lock-row taps and popup dismissals; dismiss
 * closes it. The content view and the PopupWindow are created once in init, so the same instance
 * can be shown again after each dismissal.
 */
package com.fenranor.panther.ui.meeting.window.member

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.fenranor.panther.R
import com.fenranor.panther.util.ClickThrottle
import com.fenranor.panther.util.ContextUtils2

class MemberMoreWindow(context: Context) {
    private val popupWindow: PopupWindow
    private val contentView: View
    private val lockLayout: View
    private val lockImageView: ImageView

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = inflater.inflate(R.layout.window_member_more_popup_view, null)

        lockImageView = contentView.findViewById(R.id.lockMeetingImageView)
        lockLayout = contentView.findViewById(R.id.lockMeetingLayout)

        popupWindow =
            PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        popupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.popupmenu_bg))
        // With a background set, touches outside the popup close it. Focusability lets the popup
        // take key events, so the back key also dismisses it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

    }

    fun showAsDropDown(pView: View) {
        popupWindow.update()
        val viewPositionOnScreen = IntArray(2)
        pView.getLocationOnScreen(viewPositionOnScreen)

        // Offsets the popup from the anchor's bottom-left corner: left by the default right
        // padding and down by the member layout's top margin.
        popupWindow.showAsDropDown(
            pView,
            -ContextUtils2.getDimenPx(pView.context, R.dimen.popupmenu_default_padding_right),
            ContextUtils2.getDimenPx(pView.context, R.dimen.window_member_layout_margin_top)
        )
    }

    fun dismiss() {
        // Guarded by isShowing, so calling this while the popup is hidden does nothing.
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    fun setLockState(isLock: Boolean){
        if (isLock){
            lockImageView.setBackgroundResource(R.drawable.window_meeting_close)
        }else {
            lockImageView.setBackgroundResource(R.drawable.window_more_item_lock)

        }
    }

    interface Listener {
        fun onConfirm()
        fun onDismiss()
    }

    /**
     * Each call replaces both listeners, so only the most recently set Listener is notified.
     */
    fun setListener(listener: Listener) {
        lockLayout.setOnClickListener { v: View? ->
            if (ClickThrottle.tryAcquire())
                listener.onConfirm()
        }
        popupWindow.setOnDismissListener {
            listener.onDismiss()
        }
    }
}
