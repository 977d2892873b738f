/*
 * Is one navigation entry: it inflates its layout, shows a name and icon, forwards clicks on the
 * focus view to the listener with its id, and marks selection through the activated state.
 */
package com.fenranor.panther.ui.widgets.navigator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.fenranor.panther.R

class NavigatorItem(
    private val context: Context,
    private var name: String,
    private var resSourceId: Int,
    val id: Int
) {
    /**
     * Inflated without a parent, so layout params come from whoever adds itemView; PageNavigator
     * supplies them.
     */
    var itemView: View = LayoutInflater.from(context).inflate(R.layout.layout_item_navigator, null)
        private set
    private var titleView: AppCompatTextView = itemView.findViewById(R.id.tv_name)
    private var iconView: AppCompatImageView = itemView.findViewById(R.id.img_icon)
    var focusView: View = itemView.findViewById(R.id.fl_root)
        private set
    private var listener: NavigatorListener? = null

    init {
        titleView.text = name
        focusView.setOnClickListener {
            listener?.onItemClick(itemView, id)
        }

        iconView.setBackgroundResource(resSourceId)
    }

    fun setSelected(select: Boolean){
        itemView.isActivated = select
        if (select) {
            // Only selecting moves focus; deselecting leaves focus where it is.
            focusView.requestFocus()
        }
    }

    fun setListener(l: NavigatorListener) {
        listener = l
    }
}
