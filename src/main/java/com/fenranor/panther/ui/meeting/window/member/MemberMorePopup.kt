/*
 * Builds a drop-down menu of actions for one meeting member from an inflated layout held in a
 * focusable PopupWindow. Callers chain the setters, each of which returns the same instance, to
 * set button labels and click handlers, then call showAt to display it under an anchor view. Each
 * click handler runs the caller's callback and then dismisses the popup. setOnDismissListener
 * reports every dismissal, including one caused by a touch outside the popup.
 */
package com.fenranor.panther.ui.meeting.window.member

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import com.fenranor.panther.R

class MemberMorePopup(private val context: Context) {
    private val contentView: View
    private val popupWindow: PopupWindow

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null root, so the layout's root params are ignored and the popup's
        // WRAP_CONTENT size decides its bounds.
        contentView = inflater.inflate(R.layout.layout_more_menu_view, null)
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A background drawable together with isOutsideTouchable lets a touch outside the content
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.bg_member_more))
        popupWindow.isOutsideTouchable = true
        // Focusable lets the popup take key events such as back while it is shown.
        popupWindow.isFocusable = true
    }

    fun showAt(pView: View, x: Int, y: Int) {
        popupWindow.update()
        val viewPositionOnScreen = IntArray(2)
        pView.getLocationOnScreen(viewPositionOnScreen)
        // x and y are pixel offsets from the anchor's bottom-left corner, where showAsDropDown
        // places the popup by default.
        popupWindow.showAsDropDown(pView, x, y)
    }

    fun dismiss() {
        // The guard makes dismiss a no-op when the popup is hidden, so the click handlers can call
        // it freely.
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    /**
     * Text setters only change the label; a button's visibility changes only when its click setter
     * is called.
     */
    fun setMuteText(text: String): MemberMorePopup {
        contentView.findViewById<Button>(R.id.setMuteBtn).text = text
        return this
    }

    fun setMuteClickListener(onClick: () -> Unit): MemberMorePopup {
        contentView.findViewById<Button>(R.id.setMuteBtn).apply {
            // Registering a listener is what makes a button visible; buttons given no listener
            // keep the visibility set in the layout.
            visibility = View.VISIBLE
            setOnClickListener {
                onClick()
                // The callback runs before dismiss, so a dismiss listener fires after the member
                // action has started.
                dismiss()
            }
        }
        return this
    }

    fun setRemoveParticipantClickListener(onClick: () -> Unit): MemberMorePopup {
        contentView.findViewById<Button>(R.id.removeParticipantBtn).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                onClick()
                dismiss()
            }
        }
        return this
    }

    fun setAttendText(text: String): MemberMorePopup {
        contentView.findViewById<Button>(R.id.setAttendBtn).text = text
        return this
    }

    fun setAttendClickListener(onClick: () -> Unit): MemberMorePopup {
        contentView.findViewById<Button>(R.id.setAttendBtn).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                onClick()
                dismiss()
            }
        }
        return this
    }

    fun setRollCallText(text: String): MemberMorePopup {
        contentView.findViewById<Button>(R.id.setRollCallBtn).text = text
        return this
    }

    fun setRollCallClickListener(onClick: () -> Unit): MemberMorePopup {
        contentView.findViewById<Button>(R.id.setRollCallBtn).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                onClick()
                dismiss()
            }
        }
        return this
    }

    fun setReinviteClickListener(onClick: () -> Unit): MemberMorePopup {
        contentView.findViewById<Button>(R.id.reinviteBtn).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                onClick()
                dismiss()
            }
        }
        return this
    }

    fun setHostClickListener(onClick: () -> Unit): MemberMorePopup {
        contentView.findViewById<Button>(R.id.setHostBtn).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                onClick()
                dismiss()
            }
        }
        return this
    }

    fun setHostText(isHost: Boolean): MemberMorePopup {
        contentView.findViewById<Button>(R.id.setHostBtn).apply {
            // true selects R.string.meeting_dont_assign_host and false selects
            // R.string.meeting_assign_the_host; the click handler is set separately by
            // setHostClickListener.
            text = contentView.context.getString(if (isHost) R.string.meeting_dont_assign_host else R.string.meeting_assign_the_host)
        }
        return this
    }

    fun setOnDismissListener(callback0: () -> Unit) {
        // PopupWindow holds one dismiss listener, so a second call replaces the first.
        popupWindow.setOnDismissListener { callback0() }
    }

    // Measures the content without constraints to get its natural height.
    fun measureHeight(): Int {
        val width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        contentView.measure(width, height)
        // The height reflects the buttons and texts as they are now, so call this after the
        // setters to get the size that will be shown.
        return contentView.measuredHeight
    }
}
