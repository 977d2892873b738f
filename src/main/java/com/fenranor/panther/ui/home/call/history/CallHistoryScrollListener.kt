/*
 * Shows the gradient view while the list can still scroll further and hides it once the end is
 * reached, checking again on every scroll event.
 */
package com.fenranor.panther.ui.home.call.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenranor.panther.R
import com.fenranor.panther.util.RecyclerViewScrollUtils

class CallHistoryScrollListener(private val page: CallHistoryPage) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The view is looked up each time, and a missing view is skipped.
        if (!RecyclerViewScrollUtils.isAtEnd(recyclerView)){
            page.view.findViewById<View>(R.id.call_history_list_gradient)?.setVisibility(View.VISIBLE)
        }else{
            page.view.findViewById<View>(R.id.call_history_list_gradient)?.setVisibility(View.GONE)
        }
    }

}
