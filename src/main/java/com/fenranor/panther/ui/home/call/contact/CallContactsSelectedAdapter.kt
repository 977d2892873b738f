/*
 * Lists the contacts already chosen and removes one when it is clicked. add and remove keep the
 * list unique by number and refresh the whole list. A click runs a 500 ms debounce, picks the next
 * row to focus, removes the contact and then reports it through onContactClicked. focusPosition is
 * a one-shot request that onBindViewHolder consumes when it binds that row. Removing the only
 * contact calls the listener's onDestroy before the removal.
 */
package com.fenranor.panther.ui.home.call.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranor.panther.R

/**
 * 已选择的联系人 adapter
 */
class CallContactsSelectedAdapter :
    RecyclerView.Adapter<CallContactsSelectedAdapter.CallContactItemViewHolder>() {

  companion object {
    private const val ROOT_VIEW_TAG = -100
    private const val VIEW_CLICK_FREQUENT_CTL_KEY = -101
  }

  private val selectedContacts = mutableListOf<ContactSearchItem>()

  private var listener: ContactListPresenter? = null
  /**
   * -1 means no pending focus request.
   */
  private var focusPosition = -1

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallContactItemViewHolder =
      CallContactItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_contact_selected,
          parent, false))

  override fun getItemCount(): Int  = selectedContacts.size

  override fun getItemId(position: Int): Long =  position.toLong()

  override fun onBindViewHolder(holder: CallContactItemViewHolder, position: Int) {
    val data = selectedContacts[position]
    holder.apply {
      itemView.setTag(ROOT_VIEW_TAG, data)
      nameView.text = data.displayName
    }
    if (position == focusPosition) {
      // Cleared before requesting focus, so later rebinds of this position do not grab focus
      // again.
      focusPosition = -1
      holder.rootView.requestFocus()
    }
  }

  fun clear() {
    selectedContacts.clear()
    notifyDataSetChanged()
  }

  fun add(data: ContactSearchItem) {
    // 先判断是否已经存在
    var isExist = false
    selectedContacts.forEach{
      if (it.number == data.number) {
        isExist = true
        // return@forEach only ends this iteration. The scan goes on, but isExist stays true.
        return@forEach
      }
    }
    if (isExist) {
      return
    }

    selectedContacts.add(data)
    notifyDataSetChanged()
  }

  /**
   * Returns the adapter's own list, so later add and remove calls show through it.
   */
  fun getSelectedContacts(): List<ContactSearchItem> = selectedContacts

  fun remove(data: ContactSearchItem) {
    indexOf(data).let {
      // Unknown numbers change nothing and skip the refresh.
      if (it < 0 || it >= selectedContacts.size) {
        return
      }
      selectedContacts.removeAt(it)
    }
    notifyDataSetChanged()
  }

  fun setListener(delegate: ContactListPresenter) {
    this.listener = delegate
  }

  private fun indexOf(data: ContactSearchItem): Int {
    selectedContacts.forEachIndexed { index, item ->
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
    if (delta < 500) {
      itemView.setTag(VIEW_CLICK_FREQUENT_CTL_KEY, curClickTimestamp)
      return
    }
    itemView.setTag(VIEW_CLICK_FREQUENT_CTL_KEY, curClickTimestamp)

    // move out the item from selected anyway
    val data = itemView.getTag(ROOT_VIEW_TAG) as ContactSearchItem? ?: return
    val pos = indexOf(data)
    if (pos < 0 || pos >= selectedContacts.size) {
      return
    }

    // Runs while the clicked item is still counted in itemCount. With [A, B, C] and C at 2
    // clicked, lastIndex is 2 and the target is clamped to 1. After removal, B at index 1 gets
    // focus.
    focusAfterDelete(pos)
    remove(data)// NOTE: must come after focusAfterDelete
    this.listener?.onContactClicked(data)
  }

  private fun focusAfterDelete(deletePos : Int) {
      // One item or fewer means this click empties the list, so no focus target is set.
      if(itemCount  <= 1) {
      // deleting the last item means nothing is selected now
      listener?.onDestroy()
      return
    }

    val lastIndex = itemCount - 1 
    var nextFocusPos = deletePos
    // lastIndex - 1 is the last valid index once the item is gone. A smaller deletePos is kept,
    // which is where the following item slides in.
    if(nextFocusPos > lastIndex - 1) {
      nextFocusPos = lastIndex - 1
    }

    if(nextFocusPos >= 0 && nextFocusPos <= lastIndex - 1) {
      focusPosition = nextFocusPos
      notifyItemChanged(focusPosition)
    }
  }

  inner class CallContactItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rootView: View
    val nameView: AppCompatTextView
    private val checkImage: AppCompatImageView
    private val callButton: AppCompatTextView

    init {
      rootView = itemView.findViewById(R.id.cv_root)
      nameView = itemView.findViewById(R.id.tv_name)
      checkImage = itemView.findViewById(R.id.img_check)
      callButton = itemView.findViewById(R.id.tv_btn_call)
      itemView.apply {
        nextFocusRightId = R.id.cv_root
        nextFocusDownId = R.id.rv_contact_list
      }

      callButton.visibility = View.INVISIBLE
      checkImage.apply {
        visibility = View.VISIBLE
        setImageResource(R.drawable.selected_selector_contacts_call)
      }

      rootView.setOnClickListener {
        // The card only removes its contact when it already holds focus. Clicks on the check image
        // below skip that check.
        if (!rootView.isFocused) {
          return@setOnClickListener
        }
        handleItemClick(itemView)
      }

      checkImage.setOnClickListener {
        handleItemClick(itemView)
      }
    }
  }

}
