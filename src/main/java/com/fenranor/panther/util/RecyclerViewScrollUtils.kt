/*
 * Tells whether a list can scroll no further down (end and bottom are the same check) or no
 * further up.
 */
package com.fenranor.panther.util

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewScrollUtils {

    fun isAtEnd(recyclerView: RecyclerView): Boolean = !recyclerView.canScrollVertically(1)

    fun isAtBottom(recyclerView: RecyclerView): Boolean = isAtEnd(recyclerView)

    fun isScrolledToTop(recyclerView: RecyclerView): Boolean = !recyclerView.canScrollVertically(-1)
}
