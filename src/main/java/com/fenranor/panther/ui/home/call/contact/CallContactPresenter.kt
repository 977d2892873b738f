/*
 * Builds a call contact-picking page with three parts: an organization tree, a multi-select panel
 * listing chosen members with a count and an invite button, and a search field whose results
 * appear in a dropdown popup. Data comes in through the ContactView methods: showContact sets the
 * tree root, showDepartmentChildren opens a department, and showContacts fills the popup. User
 * actions go out through the ContactCallback given to setContactCallback. Ticks from the tree and
 * from the popup both pass through addSelected and removeSelected, which keep the selected list,
 * count text, invite button and scroll position in step. mView is set in createView and the other
 * views in initView, so those must run before anything reads them.
 */
package com.fenranor.panther.ui.home.call.contact

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranor.panther.R
import com.fenranor.panther.model.contacts.OrganizationMember
import com.fenranor.panther.ui.widgets.FocusLargeButton
import com.fenranor.panther.ui.widgets.ScrollCenterRecyclerView
import com.fenranor.panther.ui.widgets.navigator.BasePage
import com.fenranor.panther.ui.widgets.treeview.TreeController
import com.fenranor.panther.ui.widgets.treeview.TreeNode
import com.fenranor.panther.util.ContextUtils
import com.fenranor.panther.util.KeyboardHelper

/**
 * Extends BasePage typed on ContactView while also implementing ContactView, so one object
 * supplies both the page lifecycle hooks and the display methods.
 */
class CallContactPresenter(context: Context, p: CallContactPresenter2?) :
    BasePage<ContactView>(
        context,
        p
    ), ContactView {

    /**
     * lateinit: any read before createView throws UninitializedPropertyAccessException.
     */
    private lateinit var mView: View

    private var contactAdapter: CallContactAdapter? = null
    private var contactRecyclerView: ScrollCenterRecyclerView? = null

    private var selectedAdapter: CallContactsSelectedAdapter? = null
    private var selectedRecyclerView: ScrollCenterRecyclerView? = null
    private var moreCheckImage: AppCompatImageView? = null
    /**
     * Kept as a field so scrollToLatestSelected can scroll the selected list after it changes.
     */
    private var selectedLayoutManager: LinearLayoutManager? = null

    private var moreContactView: View? = null
    private var moreMaskView: View? = null

    /**
     * True while multi-select mode and its panel are shown; only expandSelection and
     * collapseSelection change it, and each returns early if already in the requested state.
     */
    private var expanded = false
    private var selectedCountText: AppCompatTextView? = null

    private var inviteButton: AppCompatButton? = null

    /**
     * Created in showContacts whenever no popup is showing, and reused while one is.
     */
    private var searchPopup: PopupWindow? = null
    /**
     * Stays null until setContactCallback; every outgoing call uses ?. so actions before that are
     * silently dropped.
     */
    private var delegate: ContactCallback? = null

    override fun createView(inflater: LayoutInflater): View {
        mView = inflater.inflate(R.layout.layout_call_contact_page, null)
        return mView
    }

    override fun initView() {
        // Lookups go through the nullable rootView, so each field may stay null and later ?. calls
        // then do nothing.
        contactRecyclerView = rootView?.findViewById(R.id.rv_contacts_list)
        moreContactView = rootView?.findViewById(R.id.more_contact_layout)
        moreMaskView = rootView?.findViewById(R.id.more_contact_layout_mask)
        selectedRecyclerView = rootView?.findViewById(R.id.rv_contacts_selected_list)
        moreCheckImage = rootView?.findViewById(R.id.img_more_contact_check)
        moreMaskView = rootView?.findViewById(R.id.more_contact_layout_mask)
        selectedCountText = rootView?.findViewById(R.id.more_contact_selected_text)

        // The mask starts hidden, matching expanded = false, so the page opens with the panel
        // collapsed.
        moreMaskView?.visibility = View.INVISIBLE

        inviteButton = rootView?.findViewById(R.id.btn_more_contact_invite)
        moreContactView = rootView?.findViewById(R.id.more_contact_layout)
        moreMaskView?.visibility = View.INVISIBLE

        contactAdapter = CallContactAdapter()
        contactAdapter?.setDelegate(treeListener)
        contactAdapter?.setHasStableIds(true)
        contactRecyclerView?.adapter = contactAdapter
        contactRecyclerView?.setHasFixedSize(true)
        // With no item animator, check-state changes redraw immediately instead of animating.
        contactRecyclerView?.itemAnimator = null
        selectedRecyclerView?.setAutoScrollEnabled(false)

        selectedAdapter = CallContactsSelectedAdapter()
        selectedAdapter?.setListener(selectedListener)
        selectedAdapter?.setHasStableIds(true)
        selectedLayoutManager = LinearLayoutManager(context)
        selectedRecyclerView?.layoutManager = selectedLayoutManager
        selectedRecyclerView?.adapter = selectedAdapter
        selectedRecyclerView?.setHasFixedSize(true)
        selectedRecyclerView?.itemAnimator = null

        // Tapping anywhere on the keyboard row opens the soft keyboard on the search input.
        mView.findViewById<ConstraintLayout>(R.id.contactsKeyboardLayout)
            .setOnClickListener {
                KeyboardHelper.showSoftInput(
                    context,
                    mView.findViewById(R.id.contactsInputCodeEditText)
                )
            }
        mView.findViewById<AppCompatImageView>(R.id.img_more_contact_check)?.setOnClickListener {

            if (expanded) {
                collapseSelection()
            } else {
                expandSelection()
            }

        }

        // Every selected item is cast to OrganizationMember, so any other ContactItem type in the
        // selected adapter would throw ClassCastException here.
        inviteButton?.setOnClickListener {
            selectedAdapter?.let {
                val items = ArrayList<OrganizationMember>()

                for (item in it.getSelectedContacts()) {
                    items.add(item as OrganizationMember)
                }
                delegate?.onInviteContacts(items)
            }


        }
        // Sends the trimmed query, then hides the keyboard so the result popup is not covered.
        mView.findViewById<FocusLargeButton>(R.id.searchButton).setOnClickListener {
            delegate?.run {
                onSearchContact(
                    mView.findViewById<EditText>(R.id.contactsInputCodeEditText)
                        .text.toString().trim()
                )
            }
            KeyboardHelper.hideSoftInput(context, mView.findViewById(R.id.contactsInputCodeEditText))
        }
        mView.findViewById<EditText>(R.id.contactsInputCodeEditText)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val str = s.toString().trim()
                    // Enabled only when the trimmed text is longer than 3 characters, e.g. " abc "
                    // trims to length 3 and stays disabled, while "abcd" enables it. isFocusable
                    // follows so D-pad focus skips a disabled button.
                    if (str.length > 3) {
                        mView.findViewById<FocusLargeButton>(R.id.searchButton).isEnabled = true
                        mView.findViewById<FocusLargeButton>(R.id.searchButton).isFocusable =
                            true
                    } else {
                        mView.findViewById<FocusLargeButton>(R.id.searchButton).isEnabled =
                            false
                        mView.findViewById<FocusLargeButton>(R.id.searchButton).isFocusable =
                            false
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Clears both adapters and refreshes the count, so returning to the page shows "0" selected
     * with invite disabled.
     */
    override fun onPause() {
        super.onPause()
        selectedAdapter?.clear()
        contactAdapter?.clear()
        updateSelectedState()
    }

    override fun setContactCallback(delegate: ContactCallback) {
        this.delegate = delegate
    }

    override fun showContact(contacts: OrganizationMember) {
        contactAdapter?.setRootNode(contacts)
    }

    /**
     * Opens the department's children, then re-ticks every already selected contact by its number
     * so newly shown rows keep earlier choices. Nothing happens when idx is null, which includes
     * the case of a null contactAdapter.
     */
    override fun showDepartmentChildren(id: String) {
        val idx = contactAdapter?.indexOfId(id)
        if(idx != null) {
            contactAdapter?.showChildren(idx)
            selectedAdapter?.getSelectedContacts()?.forEach {contact ->
                contactAdapter?.setItemChecked(contact.number, true)
            }
        }
    }

    /**
     * Handles the search popup's actions: ticking mirrors the state into the tree and the selected
     * list, while a plain select closes the popup and invites just that one contact.
     */
    private val optionListener: ContactListActions =
        object : ContactListActions {
            override fun isContactSelectable(data: ContactItem, check: Boolean): Boolean {
                return true
            }

            override fun setContactSelected(
                data: ContactItem,
                check: Boolean
            ) {
                contactAdapter?.setNodeChecked(data as OrganizationMember, check)
                if (check) {
                    addSelected(data)
                } else {
                    removeSelected(data)
                }
            }

            override fun selectContact(data: ContactItem) {
                searchPopup?.dismiss()
                delegate?.onInviteContacts(ArrayList<OrganizationMember>().apply {
                    add(data as OrganizationMember)
                })
            }

            override fun clearSelection() {
                searchPopup?.dismiss()
            }

        }


    private val treeListener = object: TreeController {
        override fun getNextFocusLeftId(): Int = 0

        // Right focus goes to the invite button only while at least one contact is selected;
        // otherwise 0 gives no explicit target.
        override fun getNextFocusRightId(): Int = if((selectedAdapter?.itemCount?:0) > 0) R.id.btn_more_contact_invite else 0

        override fun isSelectable(data: TreeNode, check: Boolean): Boolean {
            return true
        }

        override fun selectNode(data: TreeNode, check: Boolean) {
            if(check) {
                addSelected(data as OrganizationMember)
            }else{
                removeSelected(data as OrganizationMember)
            }
        }

        // A plain click invites that single member at once, bypassing the selected list.
        override fun onNodeClicked(data: TreeNode) {
            val inviteContacts = arrayListOf(data as OrganizationMember)
            delegate?.onInviteContacts(inviteContacts)
        }

        override fun onNodeCollapsed(id: String) {
        }

        // Passes the expanded node straight to onDepartmentExpanded.
        override fun onNodeExpanded(id: String, hasSubDepartment: Boolean, isRoot: Boolean) {
            delegate?.onDepartmentExpanded(id, hasSubDepartment, isRoot)
        }

    }

    override fun showContacts(
        data: List<ContactItem>,
    ) {
        // True only when the panel is visible and multi-select is on; it is passed to the popup
        // only at creation time.
        val isMore =
            mView.findViewById<LinearLayout>(R.id.more_contact_layout).visibility == View.VISIBLE && expanded
        // While the popup is showing, only its data is replaced; its mode and callback keep the
        // values set at creation.
        if (searchPopup?.isShowing == true) {
            (searchPopup?.contentView as ContactSearchView).setData(data)
        } else {
            searchPopup = PopupWindow(context)
            val searchView = ContactSearchView(context)
            searchPopup?.contentView = searchView
            searchPopup?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            searchPopup?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Focusable so the popup takes key input while it is open.
            searchPopup?.isFocusable = true
            searchPopup?.setBackgroundDrawable(null)
            // Anchored below the keyboard row, shifted left by the x offset dimension and down by
            // the y offset.
            searchPopup?.showAsDropDown(
                mView.findViewById(R.id.contactsKeyboardLayout),
                -ContextUtils.getDimenPx(context, R.dimen.contact_search_popup_offset_x),
                ContextUtils.getDimenPx(context, R.dimen.contact_search_popup_offset_y)
            )
            mView.findViewById<View>(R.id.contactInputBottomLine)
                .setBackgroundColor(context.getColor(R.color.contact_input_line_active))
            searchView.setIsMoreMode(isMore)
            searchView.setData(data)
            searchView.setOptCallback(optionListener)
            // On dismiss, focus returns to the input so the user can keep typing.
            searchPopup?.setOnDismissListener {
                mView.findViewById<EditText>(R.id.contactsInputCodeEditText).isFocusable = true
                mView.findViewById<EditText>(R.id.contactsInputCodeEditText).requestFocus()
            }
        }
    }

    /**
     * Acts only on an existing popup; before the first showContacts, this and hideEmptyView do
     * nothing.
     */
    override fun showEmptyView() {
        searchPopup?.run {
            (contentView as ContactSearchView).resetState()
        }
    }

    override fun hideEmptyView() {
        searchPopup?.run {
            (contentView as ContactSearchView).showPlaceholder()
        }
    }

    /**
     * Switches the tree into select mode, shows the panel and mask, and refreshes the count from
     * the current selection.
     */
    private fun expandSelection() {
        if (expanded) {
            return
        }
        expanded = true
        contactAdapter?.setSelectMode(expanded)
        updateMoreIcon()
        moreContactView?.visibility = View.VISIBLE
        moreMaskView?.visibility = View.VISIBLE

        updateSelectedState()
    }

    /**
     * Turns off select mode and clears the selection, then resets the count text and invite button
     * directly rather than through updateSelectedState.
     */
    private fun collapseSelection() {
        if (!expanded) {
            return
        }
        expanded = false
        contactAdapter?.setSelectMode(expanded)

        selectedAdapter?.clear()

        selectedCountText?.text = "0"
        inviteButton?.isEnabled = false

        updateMoreIcon()
        moreContactView?.visibility = View.INVISIBLE
        moreMaskView?.visibility = View.INVISIBLE
    }

    private fun updateMoreIcon() {
        moreCheckImage?.setImageResource(if (expanded) R.drawable.ic_switch_open else R.drawable.ic_switch_close)
    }

    /**
     * Count text, invite button and list focus all follow the adapter's size, e.g. 0 items give
     * "0" with invite disabled and 2 items give "2" with invite enabled.
     */
    private fun updateSelectedState() {

        selectedAdapter?.let {
            val size = it.itemCount
            selectedCountText?.text = "$size"
            inviteButton?.isEnabled = (size > 0)
            inviteButton?.isFocusable = (size > 0)
            selectedRecyclerView?.isFocusable = (size > 0)
        }

    }

    /**
     * Clicking a chosen contact unticks it in the tree; updateSelectedState then recounts from
     * whatever the selected adapter now holds.
     */
    private val selectedListener = object : ContactListPresenter {
        override fun onContactClicked(data: ContactItem) {
            contactAdapter?.setNodeChecked(data as OrganizationMember, false)
            updateSelectedState()
        }

        override fun onDestroy() {}
    }

    private fun removeSelected(data: ContactItem) {
        selectedAdapter?.remove(data)
        updateSelectedState()
        scrollToLatestSelected()
    }

    private fun addSelected(data: ContactItem) {
        selectedAdapter?.add(data)
        updateSelectedState()
        scrollToLatestSelected()
    }

    private fun scrollToLatestSelected() {
        // Posted so it runs after the list has laid out the change. It only scrolls past 5 items,
        // e.g. with 6 it targets position 5. Int.MIN_VALUE is LinearLayoutManager's
        // INVALID_OFFSET, so this acts like scrollToPosition and just brings the newest item into
        // view.
        mView.findViewById<ScrollCenterRecyclerView>(R.id.rv_contacts_selected_list).post {
            val size = selectedAdapter?.itemCount?:0
            if (size > 5 && selectedLayoutManager?.canScrollVertically() == true) {
                selectedLayoutManager?.scrollToPositionWithOffset(size - 1, Int.MIN_VALUE)
            }
        }
    }



}
