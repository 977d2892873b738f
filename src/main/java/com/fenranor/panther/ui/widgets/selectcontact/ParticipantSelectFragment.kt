/*
 * Runs a dialog that the back key and outside taps cannot close, where the user picks participants
 * from an organization tree or from search results and then confirms them. The selection lives in
 * one ArrayList that the fragment shares by reference with SelectedContactAdapter. Ticks in the
 * tree, ticks in the search popup and taps on a row's delete button all edit that list, and each
 * then redraws the count label. The presenter is attached through setContactCallback and fills the
 * views by calling showContact, showDepartmentChildren and showContacts. Preselected items must be
 * added before the view is created, because setupSelectedList reads the list once to draw the
 * first count.
 */
package com.fenranor.panther.ui.widgets.selectcontact

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenranor.panther.R
import com.fenranor.panther.dagger.BaseDialogFragment
import com.fenranor.panther.model.contacts.OrganizationMember
import com.fenranor.panther.ui.home.call.contact.CallContactAdapter
import com.fenranor.panther.ui.home.call.contact.ContactCallback
import com.fenranor.panther.ui.home.call.contact.ContactListActions
import com.fenranor.panther.ui.home.call.contact.ContactSearchView
import com.fenranor.panther.ui.home.call.contact.ContactItem
import com.fenranor.panther.ui.home.call.contact.ContactView
import com.fenranor.panther.ui.widgets.treeview.TreeController
import com.fenranor.panther.ui.widgets.treeview.TreeNode
import com.fenranor.panther.util.ContextUtils2

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class ParticipantSelectFragment : BaseDialogFragment<ContactView>(), ContactView,
    View.OnClickListener {
    private lateinit var selectedContactRecyclerView: RecyclerView
    /**
     * Set by setContactCallback. Until then, department expansions and searches are dropped
     * silently, because every use goes through a safe call.
     */
    private var presenter: ContactCallback? = null
    private lateinit var contactsRecyclerView: RecyclerView
    private lateinit var searchEditText: EditText
    private lateinit var confirmButton: Button
    private lateinit var cancelButton: Button
    private lateinit var selectedNumTextView: TextView

    private var contactAdapter: CallContactAdapter? = null
    private var selectedAdapter: SelectedContactAdapter? = null
    /**
     * Holds the pending 2-second search timer. It is replaced on each non-empty edit and disposed
     * in onDestroyView.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Created by showContacts and reused for as long as it stays on screen.
     */
    private var popupWindow: PopupWindow? = null

    private var callback: OnParticipantsSelectedListener? = null

    /**
     * The SelectedContactAdapter is built around this same instance, so its adds and removes show
     * up here directly. Entries are matched by getNumber.
     */
    private val selectedContacts = arrayListOf<ContactItem>()
    /**
     * Preselected groups are only read, to mark matching tree leaves and search hits. They are
     * never returned on confirm.
     */
    private val selectedGroups = arrayListOf<ContactItem>()

    init {
        // Only the confirm and cancel buttons can close the dialog.
        isCancelable = false
    }

    /**
     * The context comes from the host activity, so this is only valid while the fragment is
     * attached.
     */
    override fun getContext(): Context = activity as Context

    override val uiView: ContactView
        get() = this

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        @SuppressLint("InflateParams")
        val view = inflater.inflate(R.layout.participants_select_dialog_layout, null)
        cancelButton = view.findViewById(R.id.cancelButton)
        confirmButton = view.findViewById(R.id.confirmButton)
        selectedNumTextView = view.findViewById(R.id.selectedNumTextView)
        selectedContactRecyclerView = view.findViewById(R.id.selectedContactRecyclerView)
        contactsRecyclerView = view.findViewById(R.id.contactsRecyclerView)
        searchEditText = view.findViewById(R.id.searchEditText)

        confirmButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val keyword = searchEditText.text.toString()
                // Each non-empty edit restarts the timer, so a search fires only 2 s after the
                // last keystroke and reads the text at that moment. For example, typing "a" and
                // then "ab" within one second yields a single search for "ab".
                if (keyword.isNotEmpty()) {
                    searchDisposable?.dispose()
                    searchDisposable =
                        Single.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                            presenter?.onSearchContact(searchEditText.text.toString())
                        }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        setupSelectedList()
        setupContactList()
        return view
    }

    override fun onDestroyView() {
        // Stops a pending search from reaching the presenter after the views are gone.
        searchDisposable?.dispose()
        super.onDestroyView()
    }

    fun setCallback(callback: OnParticipantsSelectedListener) {
        this.callback = callback
    }

    /**
     * Appends to the shared list without notifying the adapter, so it only takes effect on screen
     * if called before onCreateView.
     */
    fun addSelectedContacts(data: ArrayList<ContactItem>) {
        selectedContacts.addAll(data)
    }

    fun addSelectedGroups(data: ArrayList<ContactItem>) {
        selectedGroups.addAll(data)
    }

    /**
     * Colours the formatted label in three spans: the first two characters dim, the next
     * num.toString().length characters in white, and the rest dim again. This relies on the string
     * resource placing the number at index 2. For num = 12, the white span covers indices 2 to 4.
     */
    private fun updateSelectedCount(num: Int) {
        val content = context.getString(
            R.string.panther_select_contact,
            num
        )
        val stringBuilder = SpannableString(content)
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#4dffffff")),
            0,
            2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#ffffff")),
            2,
            num.toString().length + 2,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        stringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#4dffffff")),
            num.toString().length + 2,
            stringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        selectedNumTextView.text = stringBuilder
    }

    private fun setupSelectedList() {
        selectedAdapter = SelectedContactAdapter(selectedContacts)
        val layoutManager = LinearLayoutManager(context)
        selectedContactRecyclerView.layoutManager = layoutManager
        // By the time this runs, a delete-button tap has already removed the item from the list.
        // The callback unticks the matching tree node and redraws the count from the new size.
        selectedAdapter?.setOnRemoveCallback {
            contactAdapter?.setNodeChecked(it as OrganizationMember, false)
            updateSelectedCount(selectedAdapter?.getCount() ?: 0)
        }
        selectedContactRecyclerView.adapter = selectedAdapter
        // Shows the count of any contacts preselected through addSelectedContacts.
        updateSelectedCount(selectedAdapter?.getCount() ?: 0)
    }

    private fun setupContactList() {
        contactAdapter = CallContactAdapter()
        contactAdapter?.setDelegate(treeListener)
        contactAdapter?.setSelectMode(true)
        val layoutManager = LinearLayoutManager(context)
        contactsRecyclerView.layoutManager = layoutManager
        contactsRecyclerView.adapter = contactAdapter
    }

    /**
     * Forwards node expansion to the presenter and turns ticks into adds and removes on the
     * selected list. The other tree events are ignored.
     */
    private val treeListener = object : TreeController {
        override fun getNextFocusLeftId(): Int {
            return 0
        }

        override fun onNodeExpanded(id: String, hasSubDepartment: Boolean, isRoot: Boolean) {
            presenter?.onDepartmentExpanded(id, hasSubDepartment, isRoot)
        }

        override fun onNodeCollapsed(id: String) {
        }

        override fun onNodeClicked(data: TreeNode) {
        }

        override fun isSelectable(data: TreeNode, check: Boolean) = true

        override fun selectNode(data: TreeNode, check: Boolean) {
            // Every node is cast to OrganizationMember, so the tree must only pass that type.
            if (check) addSelectedContact(data as OrganizationMember) else removeSelectedContact(
                data as OrganizationMember
            )
        }

        override fun getNextFocusRightId(): Int {
            // Right focus jumps to the start-call button only when the tree has rows. A return
            // value of 0 means there is no explicit target.
            if ((contactAdapter?.itemCount ?: 0) > 0) return R.id.btn_start_call
            return 0
        }

    }

    private fun removeSelectedContact(data: ContactItem) {
        selectedAdapter?.removeContact(data)
        updateSelectedCount(selectedAdapter?.getCount() ?: 0)
    }

    /**
     * The adapter ignores a duplicate number, but the count is recomputed either way.
     */
    private fun addSelectedContact(data: ContactItem) {
        selectedAdapter?.addContact(data)
        updateSelectedCount(selectedAdapter?.getCount() ?: 0)
    }


    override fun setContactCallback(delegate: ContactCallback) {
        this.presenter = delegate
    }

    override fun showContact(contacts: OrganizationMember) {
        contactAdapter?.setRootNode(contacts)
    }

    override fun showDepartmentChildren(id: String) {
        // Ids the tree does not know are ignored.
        val position = contactAdapter?.indexOfId(id)
        if (position == null) return
        contactAdapter?.showChildren(position)
        // Re-marks the newly shown leaves from the preselected groups and contacts. Groups pass
        // false as the last argument and contacts pass true.
        selectedGroups.forEach {
            contactAdapter?.updateLeafStatus(it.getNumber(), true, false)
        }
        selectedContacts.forEach {
            contactAdapter?.updateLeafStatus(it.getNumber(), true, true)
        }
    }

    /**
     * Handles ticks inside the search popup through the same add and remove path as the tree.
     * clearSelection only closes the popup.
     */
    private val contactSearchListener = object : ContactListActions {
        override fun isContactSelectable(data: ContactItem, check: Boolean): Boolean = true

        override fun setContactSelected(data: ContactItem, check: Boolean) {
            if (check) addSelectedContact(data as OrganizationMember) else removeSelectedContact(
                data as OrganizationMember
            )
        }

        override fun selectContact(data: ContactItem) {
        }

        override fun clearSelection() {
            popupWindow?.dismiss()
        }
    }

    override fun showContacts(data: List<ContactItem>) {
        // A new popup is built only when none is visible. While one is showing, later results just
        // replace its data.
        if (popupWindow == null || !popupWindow!!.isShowing) {
            popupWindow = PopupWindow(context)
            val contactSearchView = ContactSearchView(context)
            popupWindow?.contentView = contactSearchView
            popupWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow?.isFocusable = true
            popupWindow?.setBackgroundDrawable(null)
            // Anchors the popup under the search field, shifted left by the first margin and down
            // by the second.
            popupWindow?.showAsDropDown(
                searchEditText,
                -ContextUtils2.getDimenPx(context, R.dimen.panther_first_margin),
                ContextUtils2.getDimenPx(context, R.dimen.panther_second_margin)
            )
            // Ticks results whose number matches a selected contact. A result matching a
            // preselected group is ticked but marked not selected. Only a fresh popup gets this
            // marking; the else branch passes results through unmarked.
            for (searchContact in data) {
                selectedContacts.forEach {
                    if (it.getNumber() == searchContact.getNumber()) {
                        searchContact.setChecked(true)
                    }
                }
                selectedGroups.forEach {
                    if (it.getNumber() == searchContact.getNumber()) {
                        searchContact.setChecked(true)
                        searchContact.setSelected(false)
                    }
                }
            }
            contactSearchView.setIsMoreMode(true)
            contactSearchView.setData(data)
            contactSearchView.setOptCallback(contactSearchListener)
        } else {
            (popupWindow?.contentView as ContactSearchView).setData(data)
        }
    }

    /**
     * 收起搜索结果页
     */
    override fun hideEmptyView() {
        if (popupWindow != null) {
            (popupWindow?.contentView as ContactSearchView).resetState()
        }
    }

    /**
     * 展开搜索结果页
     */
    override fun showEmptyView() {
        if (popupWindow != null) {
            (popupWindow?.contentView as ContactSearchView).showPlaceholder()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.confirmButton -> {
                // Hands over the adapter's list itself, which is the fragment's selectedContacts
                // instance. Preselected groups are not included.
                selectedAdapter?.let {
                    callback?.onParticipantsSelected(it.getContacts())
                }
                // Dismisses even if the host's state has already been saved.
                dismissAllowingStateLoss()
            }
            R.id.cancelButton -> dismissAllowingStateLoss()
        }
    }

}
