/*
 * Shows contact search results in a list and passes each selection call on to a callback that the
 * owner sets. The adapter reports selection events back to this view, and this view forwards them
 * to optCallback. Until setOptCallback is called, isContactSelectable answers false and the other
 * calls do nothing. setData shows a placeholder when the results are empty. Pressing D-pad up on
 * the first row, or on an empty list, clears the selection.
 */
package com.fenranor.panther.ui.home.call.contact

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.ui.widgets.ScrollCenterRecyclerView
import com.fenranor.panther.util.RecyclerViewScrollUtils

class ContactSearchView(context: Context) : LinearLayout(context), ContactListActions {

    companion object {
        const val TAG = "ContactSearchView"
    }

    private var recyclerView: ScrollCenterRecyclerView? = null
    private var adapter: CallContactSearchAdapter? = null
    private var emptyView: View? = null
    private var placeholderLayout: ConstraintLayout? = null
    private var optCallback: ContactListActions? = null

    init {
        initView(context, null)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.panther_layout_call_contact_search, this, true)
        emptyView = findViewById(R.id.emptyView)
        placeholderLayout = findViewById(R.id.rl_placeholder)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView?.setStopAtTop(false)
        recyclerView?.setAutoScrollEnabled(false)
        adapter = CallContactSearchAdapter()
        // The adapter's events come back through this view's ContactListActions overrides.
        adapter?.setSelectListener(this)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this.context)
            this.adapter = this@ContactSearchView.adapter
            setHasFixedSize(true)
            itemAnimator = null
        }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll callback: emptyView is hidden while the list rests at its
                // top and shown once it has scrolled away from it.
                if (RecyclerViewScrollUtils.isScrolledToTop(recyclerView)) {
                    emptyView?.visibility = View.GONE
                } else {
                    emptyView?.visibility = View.VISIBLE
                }

            }
        })
    }

    fun setIsMoreMode(isMore: Boolean) {
        adapter?.setCallMoreEnabled(isMore)
    }

    fun setData(data: List<ContactItem>) {
        // An empty list shows the placeholder and any other size hides it, before the adapter
        // receives the rows.
        placeholderLayout?.visibility = if (data.size > 0) View.GONE else View.VISIBLE
        adapter?.replaceContacts(data)
    }

    fun resetState() {
    }

    fun showPlaceholder() {
        placeholderLayout?.visibility = View.VISIBLE
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        // Searches with this view as the root, so D-pad focus moves only among its descendants. It
        // yields null when no descendant lies in that direction.
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }

    fun setOptCallback(cb: ContactListActions) {
        optCallback = cb
    }

    /**
     * Answers false while no callback is set.
     */
    override fun isContactSelectable(data: ContactItem, check: Boolean): Boolean {
        return optCallback?.isContactSelectable(data, check) ?: false
    }

    override fun setContactSelected(data: ContactItem, check: Boolean) {
        optCallback?.setContactSelected(data, check)
    }

    override fun selectContact(data: ContactItem) {
        optCallback?.selectContact(data)
    }

    override fun clearSelection() {
        optCallback?.clearSelection()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Logger.debug(TAG, "$TAG dispatchKeyEvent event: ${event.keyCode}")
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            val focused = recyclerView?.getFocusedChild()
            // With no focused child the position stays -1, so only an empty adapter can trigger
            // the clear below.
            val focusedPosition = if (focused != null) {
                recyclerView?.getChildAdapterPosition(focused) ?: -1
            } else {
                -1
            }
            Logger.info(TAG, "$TAG adapterCount: ${adapter?.itemCount}  focusedPosition: $focusedPosition")
            // A null adapter gives a null count, which does not equal 0. Example: pressing up on
            // the row at position 0 clears the selection and returns true, so the parent never
            // moves focus.
            if (adapter?.itemCount == 0|| focusedPosition == 0) {
                clearSelection()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

}
