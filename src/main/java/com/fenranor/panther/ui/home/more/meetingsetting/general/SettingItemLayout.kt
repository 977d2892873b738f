/*
 * Inflates one settings row into this FrameLayout and offers a findViewById that remembers each
 * result by id.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.general

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenranor.panther.R

class SettingItemLayout : FrameLayout {

    private var viewCache: HashMap<Int, View>? = null;

    constructor(context: Context) : super(context) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.setting_green_theme_item_layout, this)
    }

    fun findCachedView(id: Int): View {
        // The map is created on the first lookup. Later lookups for the same id return the stored
        // view without searching the hierarchy again.
        val cache = viewCache ?: HashMap<Int, View>().apply { viewCache = this };
        return cache.get(id) ?: findViewById<View>(id).also { cache[id] = it};
    }
}
