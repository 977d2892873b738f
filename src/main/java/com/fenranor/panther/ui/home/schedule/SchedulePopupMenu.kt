/*
 * Wraps a PopupWindow built from one inflated layout, whose buttons are revealed and wired by
 * chainable setters before showAsDropDown displays it under an anchor view. Each click listener
 * runs the caller's action and then dismisses the popup. A touch outside the window also closes
 * it.
 */
package com.fenranor.panther.ui.home.schedule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import com.fenranor.panther.R

class SchedulePopupMenu(
	private val context: Context,
) {
	private val mContentView: View
	private val popupWindow: PopupWindow

	init {
		val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		mContentView = mInflater.inflate(R.layout.popup_schedule_menu, null)
		popupWindow = PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		popupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.pathview_shape_bg))
		popupWindow.isOutsideTouchable = true
	}

	fun showAsDropDown(pView: View, x: Int, y: Int) {
		// Refreshes the window's state before anchoring it at the given offsets from pView.
		popupWindow.update()
		val viewPositionOnScreen = IntArray(2)
		pView.getLocationOnScreen(viewPositionOnScreen)
		popupWindow.showAsDropDown(pView, x, y)
	}

	fun dismiss() {
		// The guard makes dismiss a no-op on a popup that is not showing.
		if (popupWindow.isShowing) {
			popupWindow.dismiss()
		}
	}

	fun setCancelClickListener(onClick: () -> Unit): SchedulePopupMenu {
		// Calling a setter again replaces the button's previous listener.
		mContentView.findViewById<Button>(R.id.cancelScheduleBtn).apply {
			visibility = View.VISIBLE
		}.setOnClickListener {
			onClick()
			dismiss()
		}
		return this
	}

	fun setSubscribeAgainClickListener(onClick: () -> Unit): SchedulePopupMenu {
		mContentView.findViewById<Button>(R.id.subscribeAgainBtn).apply {
			visibility = View.VISIBLE
		}.setOnClickListener {
			onClick()
			dismiss()
		}
		return this
	}

	fun setCollectedText(content: String): SchedulePopupMenu {
		// Only changes the label; visibility stays as the layout set it, and
		// setCollectedClickListener is what makes the button visible.
		mContentView.findViewById<Button>(R.id.collectedScheduleBtn).apply {
			text = content
		}
		return this
	}

	fun setCollectedClickListener(onClick: () -> Unit): SchedulePopupMenu {
		mContentView.findViewById<Button>(R.id.collectedScheduleBtn).apply {
			visibility = View.VISIBLE
		}.setOnClickListener {
			onClick()
			dismiss()
		}
		return this
	}
}
