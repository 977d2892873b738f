/*
 * Builds the call history page from page_call_history and wires its list: the RecyclerView gets a
 * CallHistoryAdapter and a CallHistoryScrollListener that holds this page. BasePage drives the
 * page through createView and then initView, and initView relies on the view that createView
 * stored.
 */
package com.fenranor.panther.ui.home.call.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.fenranor.panther.R
import com.fenranor.panther.model.contacts.CallHistoryRecord
import com.fenranor.panther.ui.widgets.navigator.BasePage

/**
 * One object implements the view, the callback and the presenter interfaces together.
 */
class CallHistoryPage(context: Context, presenter: CallHistoryPresenter?) : BasePage<CallHistoryView2>(context, presenter), CallHistoryView2, CallHistoryCallback, CallHistoryPresenter2 {

    /**
     * Set only by createView, so reading it or view before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mView: View

    val view: View
        get() = mView

    override fun createView(inflater: LayoutInflater): View {
        // Inflated with no parent, so the root gets no layout params from a container.
        mView = inflater.inflate(R.layout.page_call_history, null)
        return mView
    }

    override fun initView() {
        mView.findViewById<RecyclerView>(R.id.callHistoryRecyclerview).apply {
            adapter = CallHistoryAdapter()
            addOnScrollListener(CallHistoryScrollListener(this@CallHistoryPage))
        }
    }

    override fun showHistoryItem(item: CallHistoryItem) {
    }

    override fun onItemClick(v: View) {
    }

    override fun onCallBack(callHistoryRecord: CallHistoryRecord) {
    }

    override fun onDelete(callHistoryRecord: CallHistoryRecord) {
    }

    override fun onDetails(callHistoryRecord: CallHistoryRecord) {
    }

    override fun onDestroy() {
    }

    override fun onCallHistoryClick(callHistoryRecord: CallHistoryRecord) {
    }
}
