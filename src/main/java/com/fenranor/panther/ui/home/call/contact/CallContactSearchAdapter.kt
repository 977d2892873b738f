/*
 * Shows contact search results and turns a row click into either a direct call or a selection
 * toggle. replaceContacts swaps the whole list. Each bound row stores its contact as a view tag,
 * so the shared click handler can find it again. callMoreEnabled decides both the row's action
 * widget in updateActionViews and the click path. In single mode selectListener.selectContact is
 * called directly. In multi mode the listener must approve the toggle first. Contacts are matched
 * by number, not by object identity.
 */
package com.fenranor.panther.ui.home.call.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranor.panther.R
import com.fenranor.panther.model.contacts.OrganizationMember
import com.fenranor.panther.ui.widgets.CustomClickCheckBox

/**
 * Adapter for the contact search result list.
 */
class CallContactSearchAdapter : RecyclerView.Adapter<CallContactSearchAdapter.BaseContactSelectedViewHolder>() {

  companion object {
    /**
     * Keys for per-view tags: the bound contact and the time of the last accepted or rejected
     * click.
     */
    private const val ROOT_VIEW_TAG = -100
    private const val VIEW_CLICK_FREQUENT_CTL_KEY = -101
  }

  private val contacts = mutableListOf<ContactSearchItem>()

  private var selectListener: ContactSelectCallback? = null

  /**
   * Read when rows are bound and clicked. Changing it does not refresh rows already on screen.
   */
  private var callMoreEnabled = false  // 是否是多方呼叫或邀请

  // item layout of a contact leaf node
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseContactSelectedViewHolder =
      OrganizationStaffViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_call_contact_search, parent, false))

  override fun getItemCount(): Int = contacts.size

  override fun getItemId(position: Int): Long = position.toLong()

  override fun onBindViewHolder(holder: BaseContactSelectedViewHolder, position: Int) {
    val staffViewHolder = holder as OrganizationStaffViewHolder
    // Every item must be an OrganizationMember, otherwise this cast throws.
    staffViewHolder.bind(contacts[position] as OrganizationMember, position)
  }

  fun setSelectListener(delegate: ContactSelectCallback) {
    selectListener = delegate
  }

  fun setCallMoreEnabled(isMore: Boolean) {
    callMoreEnabled = isMore
  }

  fun replaceContacts(dataSet: List<ContactSearchItem>) {
    contacts.clear()
    contacts.addAll(dataSet)
    notifyDataSetChanged()
  }

  /**
   * Returns the index of the first item with the same number, or -1 when none matches.
   */
  private fun indexOf(data: ContactSearchItem): Int {
    contacts.forEachIndexed { index, item ->
      if (item.number == data.number) {
        return index
      }
    }
    return -1
  }

  private fun handleItemClick(itemView: View) {
    val curClickTimestamp = System.currentTimeMillis()
    val lastClickTimestamp = itemView.getTag(VIEW_CLICK_FREQUENT_CTL_KEY) as Long? ?: 0L
    val delta = curClickTimestamp - lastClickTimestamp
    // Clicks within 500 ms of the previous one are dropped, and the stamp is still updated, so
    // steady tapping keeps being ignored. With clicks at 1000, 1300 and 1700 ms, only the first is
    // accepted, since each later gap is under 500 ms. A click at 2300 ms passes again.
    if (delta < 500) {
      itemView.setTag(VIEW_CLICK_FREQUENT_CTL_KEY, curClickTimestamp)
      return
    }
    itemView.setTag(VIEW_CLICK_FREQUENT_CTL_KEY, curClickTimestamp)

    // Rows that were never bound carry no contact, and their clicks are ignored.
    val data = itemView.getTag(ROOT_VIEW_TAG) as ContactSearchItem? ?: return
    if (!data.isEnabled) {
      return
    }

    if (!this.callMoreEnabled) {
      // single call
      this.selectListener?.selectContact(data)
      return
    }


    // call more or invite more
    val pos = indexOf(data).let {
      // If no listed item has this number, the click is ignored and nothing is toggled.
      if (it < 0 || it >= contacts.size) {
        return
      }
      it
    }
    val listener = this.selectListener ?: return

    val newSelectedStatus = !data.isSelected
    // The listener is asked with the target state. The item's flag and the listener's selection
    // only change when it returns true.
    val isOk = listener.isContactSelectable(data, newSelectedStatus)
    if (isOk) {
      data.isSelected = !data.isSelected
      listener.setContactSelected(data, newSelectedStatus)
      // Posted so the row is rebound after this click handler has returned.
      itemView.post {
        notifyItemChanged(pos)
      }
    }
    return
  }

  private fun updateActionViews(callMoreEnable: Boolean, contact: OrganizationMember, holder: OrganizationStaffViewHolder) {
    if (!callMoreEnable) {
      // show only call button
      holder.callButton.isEnabled = contact.isEnabled
      holder.callButton.visibility =View.VISIBLE
      holder.selectCheck.visibility = View.GONE
    } else {
      // show only select-check button
      holder.selectCheck.isChecked = contact.isSelected
      holder.selectCheck.isEnabled = contact.isEnabled
      holder.selectCheck.visibility = View.VISIBLE
      holder.callButton.visibility = View.GONE
    }
  }

  open inner class BaseContactSelectedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  inner class OrganizationStaffViewHolder(itemView: View) : BaseContactSelectedViewHolder(itemView) {
    private val nameText: TextView
    private val subtextText: TextView
    private val rootLayout: LinearLayout
    val selectCheck: CustomClickCheckBox
    val callButton: AppCompatTextView

    init {
      nameText = itemView.findViewById(R.id.tv_text)
      subtextText = itemView.findViewById(R.id.tv_subtext)
      rootLayout = itemView.findViewById(R.id.ll_root)
      selectCheck = itemView.findViewById<CustomClickCheckBox>(R.id.select_check)
      callButton = itemView.findViewById<AppCompatTextView>(R.id.tv_btn_action)
      itemView.apply {
        nextFocusRightId = R.id.ll_root
        nextFocusDownId = R.id.rv_contact_list
      }

      callButton.visibility = View.VISIBLE
      selectCheck.visibility = View.GONE

      // Clicks are taken on the inner root layout, but the handler gets itemView, because the tags
      // live there.
      rootLayout.setOnClickListener {
        handleItemClick(itemView)
      }
    }

    fun bind(data: OrganizationMember, position: Int) {
      itemView.setTag(ROOT_VIEW_TAG, data)
      nameText.text = data.title
      // A null phone shows as an empty line rather than text left over from a recycled row.
      subtextText.text = data.phone ?: ""
      updateActionViews(callMoreEnabled, data, this)
    }
  }
}
