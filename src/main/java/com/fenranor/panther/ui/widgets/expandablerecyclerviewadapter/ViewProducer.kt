/*
 * Defines something that creates a RecyclerView.ViewHolder for a parent and later binds it; no
 * position or data is passed in, so an implementation binds from its own state.
 */
package com.fenranor.panther.ui.widgets.expandablerecyclerviewadapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ViewProducer {
    /**
     * 创建ViewHolder
     * @param parent ViewGroup
     * @return ViewHolder
     */
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * ViewHolder绑定数据
     * @param holder ViewHolder
     */
    fun bindViewHolder(holder: RecyclerView.ViewHolder)

    /**
     * 默认ViewHolder
     */
    class DefaultEmptyViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)


    companion object
}
