/*
 * Inflates the menu item layout into this RelativeLayout and caches child lookups by id. An id
 * that is not found returns null and is not cached.
 */
package com.fenranor.panther.ui.home.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.fenranor.panther.R

/**
 * @description 更多tab项视图
 */
class MoreMenuItemView(context: Context) : RelativeLayout(context) {

    private val viewCache = HashMap<Int, View>()

    init {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_more_menu, this)
    }

    fun getChildView(id: Int): View? {
        //先从缓存中取该id对应的View
        var view = viewCache[id]
        //返回取到的缓存，如果他是null就用findViewById再从父布局的ChildListr里找，然后存回cache
        if (view == null) {
            view = findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }
}
