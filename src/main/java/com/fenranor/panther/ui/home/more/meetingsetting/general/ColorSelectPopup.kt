/*
 * Builds a drop-down popup that lists a fixed set of colors and passes selection through to the
 * color adapter. The constructor inflates the layout, fills the adapter and configures the window
 * once; callers then register a listener, set the current color and show the popup under an anchor
 * view. Picking a color only reports it, and nothing here closes the popup on a pick.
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
import com.fenranor.panther.module.color.ColorItem

class ColorSelectPopup(
    context: Context
) {
    private val contentView: View
    private val popupWindow: PopupWindow
    private val recyclerView: RecyclerView
    private val adapter: ColorSelectAdapter

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // select view layout resource
        contentView = inflater.inflate(R.layout.popup_layout_select_color, null)
        recyclerView = contentView.findViewById(R.id.selectRecyclerView)
        adapter = ColorSelectAdapter(context)
        // color values paired with their drawable resources
        adapter.setColors(
            arrayListOf(
                ColorItem(0xFFFFFF, R.drawable.shape_r_4px_bg_ffffff),
                ColorItem(0xFF0000, R.drawable.shape_r_4px_bg_ff0000),
                ColorItem(0x0000FF, R.drawable.shape_r_4px_bg_0000ff),
                ColorItem(0x008000, R.drawable.shape_r_4px_bg_008000),
                ColorItem(0xFFFF00, R.drawable.shape_r_4px_bg_ffff00),
                ColorItem(0xFF00FF, R.drawable.shape_r_4px_bg_ff00ff)
            )
        )
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        popupWindow = PopupWindow(
            contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.transparent))
        // With a background set, outside-touchable and focusable let a touch outside the popup or
        // the back key close it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
    }

    fun show(pView: View, x: Int, y: Int) {
        popupWindow.update()
        val viewPositionOnScreen = IntArray(2)
        pView.getLocationOnScreen(viewPositionOnScreen)
        // x and y offset the popup in pixels from the anchor's bottom-left corner.
        popupWindow.showAsDropDown(pView, x, y)
    }

    fun dismissPopup() {
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
        }
    }

    fun setSelectListener(callback: ((item: ColorItem) -> Unit)) {
        adapter.setSelectListener(callback)
    }

    fun setSelectedColor(item: ColorItem) {
        adapter.setSelectedColor(item)
    }
}
