/*
 * Draws one history row by inflating its layout into itself and exposing setters for the meeting
 * title, formatted id and member icon. The outer view is kept unfocusable, so focus lands on the
 * inner root layout. That layout's focus listener hides the split line while the row is focused.
 */
package com.fenranor.panther.ui.home.join

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.fenranor.panther.R
import com.fenranor.panther.util.StringUtil

import kotlin.jvm.internal.Ref

class HistoryRecordItemView(context: Context) :
    LinearLayout(context) {

    init {
        isFocusable = false
        val view = Ref.ObjectRef<View>()
        view.element = View.inflate(getContext(), R.layout.view_item_history_record, this)
        val groupTitleLl: LinearLayout =
            view.element.findViewById(R.id.itemHistoryRecordRootView)
        groupTitleLl.onFocusChangeListener = HistorySplitLineFocusListener(view)
    }

    fun setMeetingTitle(name: String) {
        findViewById<TextView>(R.id.meetingTitleTextView).text = name
    }

    fun setMeetingId(meetingId: String) {
        // The id is shown after passing through StringUtil.insertSpaces, not as the raw string.
        findViewById<TextView>(R.id.meetingIdTextView).text = StringUtil.insertSpaces(meetingId)
    }

    fun setMeetingMemberIcon(@DrawableRes resId: Int) {
        findViewById<ImageView>(R.id.meetingMemberIcon).setImageResource(resId)
    }
}
