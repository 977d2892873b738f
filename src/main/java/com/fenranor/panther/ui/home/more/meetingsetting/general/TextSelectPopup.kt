/*
 * Wraps a PopupWindow that lists text options in a vertical RecyclerView backed by
 * TextSelectAdapter. Callers set the items and a selection listener, then showAt anchors the
 * window beneath a view. The listener receives the chosen text, and dismiss closes the window only
 * while it is showing.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.general

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranor.panther.R

class TextSelectPopup(context : Context) {

    private val contentView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
        R.layout.popup_layout_select_view,null);
    private val recyclerView = contentView.findViewById<RecyclerView>(R.id.selectRecyclerView)
    private val adapter = TextSelectAdapter(context);
    private val popupWindow : PopupWindow;

    init {
        recyclerView.adapter = adapter;
        recyclerView.layoutManager = LinearLayoutManager(context);
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.alert_or_venue_pop_bg));
        // Together with isFocusable, this lets a tap outside the window close it.
        popupWindow.isOutsideTouchable = true;
        popupWindow.isFocusable = true;
    }

    fun showAt(pView : View,x : Int,y : Int) {
        popupWindow.update();
        val viewPositionOnScreen = IntArray(2)
        pView.getLocationOnScreen(viewPositionOnScreen)
        // x and y offset the popup from the anchor's bottom-left corner.
        popupWindow.showAsDropDown(pView,x,y)
    }

    fun dismiss() {
        if(popupWindow.isShowing) {
            popupWindow.dismiss();
        }
    }

    /**
     * notifyDataSetChanged makes the list redraw every row with the new texts.
     */
    fun setItems(data: List<String>) {
        adapter.setTexts(data);
        adapter.notifyDataSetChanged();
    }

    fun setOnItemSelected(callback: (String) -> Unit) {
        adapter.setSelectListener(callback)
    }

    fun selectItem(text : String) {
        adapter.setSelectedText(text);
    }
}
