/*
 * Shows a tree of TreeNode objects as a flat RecyclerView list. setRootNode puts the root and,
 * depth first, every descendant reachable through expanded parents into items, and each row binds
 * as a parent or leaf holder chosen by the node's type code. Expand and collapse clicks report to
 * the TreeController delegate and flip the node's flag, and a collapse also removes the counted
 * descendant rows. Check changes run down through setCheckedRecursive and up through
 * updateParentState, then redraw the whole list. items[0] is taken as the tree root by
 * updateLeafStatus, setSelectMode and setNodeChecked, so setRootNode must run before they have any
 * effect.
 */
package com.fenranor.panther.ui.widgets.treeview

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.ui.widgets.CustomClickCheckBox
import java.util.LinkedList

open class TreeExpandViewAdapter : RecyclerView.Adapter<TreeExpandViewAdapter.BaseTreeViewHolder>() {

    /**
     * Every use goes through ?. or a null check. With no delegate, expand clicks still change
     * local state, but check box and select-mode clicks never reach applyCheck because
     * isSelectable is never asked.
     */
    private var delegate: TreeController? = null
    /**
     * Visible rows in display order. A parent's visible descendants follow it directly, and
     * removeNodes relies on this when it drops the rows after a collapsed parent.
     */
    private val items = LinkedList<TreeNode>()
    /**
     * When true, check boxes show for checkable nodes and leaf clicks toggle selection instead of
     * calling onNodeClicked.
     */
    private var selectMode = false

    /**
     * Reassigned to a new animator on every expand or collapse click.
     */
    private var animator: ValueAnimator? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    open inner class BaseTreeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ParentViewHolder(itemView: View) : BaseTreeViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.tv_name)
        private val expandIcon: ImageView = itemView.findViewById(R.id.img_expand)
        private val checkBox: CustomClickCheckBox = itemView.findViewById(R.id.select_check)
        private val expandLayout: LinearLayout = itemView.findViewById(R.id.fl_expand)
        private val parentRoot: View = itemView.findViewById(R.id.tree_parent_root)

        fun getExpandIcon(): ImageView {
            return expandIcon
        }

        fun getCheckBox(): CustomClickCheckBox {
            return checkBox
        }

        /**
         * Rebinds every view because holders are recycled: indent by level, arrow angle from
         * isExpanded (90 degrees means expanded), the node tag, and the check box state.
         */
        fun bind(itemData: TreeNode, position: Int) {
            Logger.debug("bindView tile = ${itemData.nodeTitle}")
            val params = expandLayout.layoutParams as LinearLayout.LayoutParams
            val margin = expandLayout.resources.getDimension(R.dimen.select_dialog_item_margin).toInt()
            // Example: with a 20px margin dimension and level 2, the expand area is indented 40px.
            params.leftMargin = margin * itemData.level
            expandLayout.layoutParams = params

            titleView.text = itemData.nodeTitle

            expandIcon.rotation = if (itemData.isExpanded) 90f else 0f
            itemView.setTag(MEMBER_NODES_KEY, itemData)

            updateParentViews(selectMode, itemData, this)

            // 设置焦点顺序
            expandLayout.nextFocusLeftId = delegate?.getNextFocusLeftId() ?: 0
            // Focus goes left from the expand area to the delegate's id and right to img_check,
            // and the check box points back to fl_expand. 0 is used when there is no delegate.
            expandLayout.nextFocusRightId = R.id.img_check
            checkBox.nextFocusLeftId = R.id.fl_expand
            checkBox.nextFocusRightId = delegate?.getNextFocusRightId() ?: 0

            // Collapse order: notify the delegate, let collapseNode clear flags and remove the
            // descendant rows, then set the flag (this still happens when the id is not found in
            // items) and turn the arrow back.
            expandLayout.setOnClickListener {
                if (itemData.isExpanded) {
                    delegate?.onNodeCollapsed(itemData.id)
                    setNodeExpanded(itemData, false)
                    itemData.isExpanded = false
                    animateRotation(90f, 0f)
                } else {
                    // The third argument is true only when the list holds a single row, the root.
                    // This branch only sets the flag and inserts no rows itself; showChildren
                    // inserts the direct children of an expanded row when it is called.
                    delegate?.onNodeExpanded(itemData.id, itemData.hasSubDepartment(), items.size == 1)
                    setNodeExpanded(itemData, true)
                    itemData.isExpanded = true
                    animateRotation(0f, 90f)
                }
            }

            // The new state is applied only after the delegate's isSelectable approves it.
            // applyCheck then cascades to the children, updates the ancestors and redraws.
            checkBox.setOnClickListener {
                val newStatus = !itemData.isChecked
                val callback = delegate
                if (callback != null) {
                    val allow = callback.isSelectable(itemData, newStatus)
                    if (allow) {
                        applyCheck(itemData, newStatus)
                    }
                }
            }
        }

        /**
         * Rotates the arrow between 0 and 90 degrees over 150 ms with deceleration, writing each
         * animated value straight to the icon.
         */
        private fun animateRotation(from: Float, to: Float) {
            animator = ValueAnimator.ofFloat(from, to).apply {
                duration = 150
                interpolator = DecelerateInterpolator()
                addUpdateListener { animation ->
                    expandIcon.rotation = animation.animatedValue as Float
                }
                start()
            }
        }
    }

    inner class LeafViewHolder(itemView: View) : BaseTreeViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById(R.id.tv_text)
        private val subTextView: TextView = itemView.findViewById(R.id.tv_subtext)
        private val rootLayout: LinearLayout = itemView.findViewById(R.id.ll_root)
        private val checkBox: CustomClickCheckBox = itemView.findViewById(R.id.select_check)
        private val actionButton: AppCompatTextView = itemView.findViewById(R.id.tv_btn_action)

        fun getCheckBox(): CustomClickCheckBox {
            return checkBox
        }

        fun getActionButton(): AppCompatTextView {
            return actionButton
        }

        fun bind(itemData: TreeNode, position: Int) {
            // Leaves are indented one level less than parents: level 3 with a 20px margin gives
            // 40px. The cast to RecyclerView.LayoutParams succeeds only if ll_root is the item
            // view itself.
            val params = rootLayout.layoutParams
            val margin = rootLayout.resources.getDimension(R.dimen.select_dialog_item_margin).toInt()
            (params as RecyclerView.LayoutParams).leftMargin = margin * (itemData.level - 1)
            rootLayout.layoutParams = params
            textView.text = itemData.nodeTitle
            // A null detail becomes empty text, so a recycled row doesn't keep the previous node's
            // detail.
            subTextView.text = itemData.nodeDetail ?: ""

            // 设置焦点顺序
            rootLayout.nextFocusLeftId = delegate?.getNextFocusLeftId() ?: 0
            rootLayout.nextFocusRightId = delegate?.getNextFocusRightId() ?: 0

            // The row and the action button share the same debounced handler, so a tap on either
            // takes the same path.
            rootLayout.setOnClickListener {
                handleItemClick(itemView)
            }

            actionButton.setOnClickListener {
                handleItemClick(itemView)
            }
            // handleItemClick reads this tag at click time, so it always gets the node most
            // recently bound to this holder.
            itemView.setTag(MEMBER_NODES_KEY, itemData)
            updateLeafViews(selectMode, itemData, this)
        }
    }

    /**
     * viewType is the node type code from getItemViewType. Any code other than the parent code
     * gets the leaf layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTreeViewHolder {
        return if (viewType == TreeNode.NodeType.PARENT_NODE.code()) {
            ParentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_parent_node, parent, false))
        } else {
            LeafViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_leaf_node, parent, false))
        }
    }

    /**
     * Ids come from the node's hashCode. RecyclerView uses them only when stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The casts rely on getItemViewType returning the same code that chose the holder class in
     * onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: BaseTreeViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TreeNode.NodeType.PARENT_NODE.code()) {
            (holder as ParentViewHolder).bind(items[position], position)
        } else {
            (holder as LeafViewHolder).bind(items[position], position)
        }
    }

    /**
     * Finds the row by id. Expanding only sets the flag. Collapsing counts every descendant row
     * that was visible and removes that many rows starting right after the parent.
     */
    private fun setNodeExpanded(data: TreeNode, expand: Boolean) {
        val pos = indexOfId(data.id)
        if (pos in 0..(items.size - 1)) {
            if (expand) {
                items[pos].isExpanded = true
            } else {
                // 返回折叠的节点总数
                val closeCount = collapseNode(items[pos])
                // 移除子节点
                removeNodes(pos + 1, closeCount)
            }
        }
    }

    /**
     * Linear scan with a case-insensitive id comparison. Returns the first match, or -1 when none
     * matches.
     */
    fun indexOfId(uuid: String): Int {
        items.forEachIndexed { index, item ->
            if (uuid.equals(item.id, true)) {
                return index
            }
        }
        return -1
    }

    /**
     * 使用flatten拉平树形结构
     * */
    private fun flattenNode(data: TreeNode) {
        data.isChecked = false
        if (!data.isExpanded) {
            return
        }
        data.children.forEach { element ->
            items.add(element)
            if (element.isParent && element.isExpanded) {
                flattenNode(element)
            }
        }
    }

    /**
     * 递归折叠节点
     */
    private fun collapseNode(item: TreeNode): Int {
        var closeCount = 0
        if (item.isExpanded) {
            item.isExpanded = false
            if (item.children.isNotEmpty()) {
                closeCount += item.children.size
                item.children.forEach { element ->
                    closeCount += collapseNode(element)
                }
            }
        }
        return closeCount
    }

    /**
     * After inserting, the row above is refreshed as well as the inserted range.
     */
    private fun insertNodes(list: List<TreeNode>, position: Int) {
        items.addAll(position, list)
        notifyItemRangeInserted(position, list.size)
        if (position - 1 >= 0) {
            notifyItemChanged(position - 1)
        }
    }

    /**
     * The LinkedList iterator skips the first position entries and removes up to itemCount entries
     * after them. It stops early if the list ends.
     */
    private fun removeNodes(position: Int, itemCount: Int) {
        var rmCount = 0
        var curPos = 0
        val itr = items.iterator()
        while (itr.hasNext() && rmCount < itemCount) {
            itr.next()
            if (curPos < position) {
                curPos++
                continue
            }
            itr.remove()
            rmCount++
        }
        notifyItemRangeRemoved(position, itemCount)
        if (position - 1 >= 0) {
            notifyItemChanged(position - 1)
        }
    }

    /**
     * TreeNode.updateLeaf searches from the root and returns a node or null. When it returns a
     * node, the ancestors are updated from that node and the whole list redraws. An empty list
     * returns at once.
     */
    fun updateLeafStatus(targetId: String, checkState: Boolean, enableState: Boolean) {
        Logger.info("updateOneLeafStatus targetId: $targetId checkState: $checkState enableState: $enableState")
        if (items.size <= 0) return
        val result = items[0].updateLeaf(items[0], targetId, checkState, enableState)
        Logger.debug("updateOneLeafStatus targetId: $targetId result: $result")

        if (result != null) {
            updateParentState(result, checkState, enableState)
            notifyDataSetChanged()
        }
    }

    /**
     * Inserts only the direct children of an expanded row, right after it. A collapsed row is left
     * as it is. position must be a valid index in items.
     */
    fun showChildren(position: Int) {
        if (items[position].isExpanded) {
            insertNodes(items[position].children, position + 1)
        }
    }

    /**
     * Changes only this visible row: no ancestors or descendants are updated and selectNode is not
     * called. An unknown id is ignored.
     */
    fun setItemChecked(uuid: String, isChecked: Boolean) {
        var position = indexOfId(uuid)
        if (position >= 0) {
            items[position].isChecked = isChecked
            notifyItemChanged(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].nodeType.code()
    }

    /**
     * Turning select mode off unchecks the whole tree from the root through applyCheck, which
     * calls selectNode for each enabled leaf that changes and then redraws. Turning it on only
     * redraws, so the check boxes appear.
     */
    fun setSelectMode(enable: Boolean) {
        selectMode = enable
        if (!enable) {
            if (items.size > 0) {
                applyCheck(items[0], false)
            }
        } else {
            notifyDataSetChanged()
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Searches the whole tree, not only the visible rows, for a leaf with this id. It sets the
     * leaf without calling selectNode, then updates its ancestors.
     */
    fun setNodeChecked(data: TreeNode, check: Boolean) {
        if (items.size > 0) {
            val item = findNode(items[0], data.id)
            if (item != null) {
                item.isChecked = check
                updateParentState(item, check, item.isEnabled)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Depth-first search that matches leaf nodes only, so a parent with the id is never returned.
     */
    private fun findNode(data: TreeNode, toFindId: String): TreeNode? {
        if (data.nodeType == TreeNode.NodeType.LEAF_NODE) {
            if (data.id == toFindId) {
                return data
            }
        } else {
            if (data.children.isNotEmpty()) {
                data.children.forEach { element ->
                    val result = findNode(element, toFindId)
                    if (result != null) {
                        return result
                    }
                }
            }
        }
        return null
    }

    fun setDelegate(delegate: TreeController) {
        this.delegate = delegate
    }

    /**
     * The root is always the first row and starts unchecked, and its expanded descendants follow
     * it.
     */
    fun setRootNode(data: TreeNode) {
        items.clear()
        items.add(data)
        data.isChecked = false
        if (data.isExpanded) {
            flattenNode(data)
        }
        notifyDataSetChanged()
    }

    private fun updateParentViews(
        callMoreEnable: Boolean,
        data: TreeNode,
        holder: ParentViewHolder
    ) {
        holder.getCheckBox().isChecked = data.isChecked
        holder.getCheckBox().isEnabled = data.isEnabled
        // A parent's hidden check box is INVISIBLE, so it keeps its space in the row, while a
        // leaf's uses GONE.
        val isShowSelectBox = callMoreEnable && data.isCheckable
        holder.getCheckBox().visibility = if (isShowSelectBox) View.VISIBLE else View.INVISIBLE
    }

    private fun updateLeafViews(
        callMoreEnable: Boolean,
        data: TreeNode,
        holder: LeafViewHolder
    ) {
        val isShowSelectBox = callMoreEnable && data.isCheckable
        holder.getCheckBox().visibility = if (isShowSelectBox) View.VISIBLE else View.GONE

        // Outside select mode the check box state is left as it is and the action button shows,
        // following the node's enabled flag.
        if (callMoreEnable) {
            holder.getCheckBox().isChecked = data.isChecked
            holder.getCheckBox().isEnabled = data.isEnabled
            holder.getActionButton().visibility = View.GONE
        } else {
            holder.getActionButton().isEnabled = data.isEnabled
            holder.getActionButton().visibility = View.VISIBLE
        }
    }

    /**
     * Debounce: a click within 500 ms of the previous one is dropped and still moves the stored
     * time forward, so steady rapid taps are all ignored. Example: taps at t, t+300 and t+700 ms;
     * only the first runs, because the third is 400 ms after the second.
     */
    private fun handleItemClick(itemView: View) {
        // 防抖处理
        val currentTime = System.currentTimeMillis()
        val lastClickTime = itemView.getTag(CLICK_TIME_KEY) as Long? ?: 0L
        if (currentTime - lastClickTime < 500) {
            itemView.setTag(CLICK_TIME_KEY, currentTime)
            return
        }
        itemView.setTag(CLICK_TIME_KEY, currentTime)

        val data = itemView.getTag(MEMBER_NODES_KEY) as TreeNode?
        if (data != null) {
            // Disabled nodes ignore clicks in both modes.
            if (!data.isEnabled) return
            if (!selectMode) {
                delegate?.onNodeClicked(data)
            } else {
                // indexOf matches by equality with the tagged node, not by id. A node that is not
                // in items is ignored.
                val pos = items.indexOf(data)
                if (pos in 0..(items.size - 1)) {
                    delegate?.let { callback ->
                        val newStatus = !data.isChecked
                        val allow = callback.isSelectable(data, newStatus)
                        if (allow) {
                            applyCheck(data, newStatus)
                        }
                    }
                }
            }
        }
    }

    /**
     * A disabled node and its whole subtree are skipped. selectNode is called once for each leaf
     * that actually changes. An enabled parent takes the new state and always recurses into its
     * children.
     */
    private fun setCheckedRecursive(data: TreeNode, check: Boolean) {
        if (!data.isEnabled) {
            // 不允许改变不可用的节点的状态
            return
        }
        if (data.nodeType == TreeNode.NodeType.LEAF_NODE) {
            if (data.isChecked != check) {
                data.isChecked = check
                delegate?.selectNode(data, check)
            }
        } else if (data.nodeType == TreeNode.NodeType.PARENT_NODE) {
            if (data.isChecked != check) {
                data.isChecked = check
            }
            data.children.forEach { item ->
                setCheckedRecursive(item, check)
            }
        }
    }

    /**
     * Walks up the ancestors. A parent becomes checked only when all its children are checked, and
     * unchecked as soon as one is unchecked. It becomes disabled only when all its children are
     * disabled, and enabled as soon as one is enabled. The walk stops at the first ancestor whose
     * flags already match both new states.
     */
    private fun updateParentState(node: TreeNode, newCheckState: Boolean, newEnableState: Boolean) {
        val parentNode = node.parent
        if (parentNode == null) {
            return
        }
        if (parentNode.isChecked != newCheckState || parentNode.isEnabled != newEnableState) {
            if (parentNode.isChecked != newCheckState) {
                if (newCheckState == true) {
                    val all = parentNode.children.all { it.isChecked == true }
                    if (all) {
                        parentNode.isChecked = true
                    }
                } else {
                    parentNode.isChecked = false
                }
            }
            if (parentNode.isEnabled != newEnableState) {
                if (newEnableState == false) {
                    val all = parentNode.children.all { it.isEnabled == false }
                    if (all) {
                        parentNode.isEnabled = false
                    }
                } else {
                    parentNode.isEnabled = true
                }
            }
            updateParentState(parentNode, newCheckState, newEnableState)
        }
    }

    private fun applyCheck(
        data: TreeNode,
        check: Boolean
    ) {
        // Children are set before the ancestors so that updateParentState's all-children test sees
        // the new values.
        setCheckedRecursive(data, check)
        updateParentState(data, check, data.isEnabled)
        notifyDataSetChanged()
    }

    companion object {

        /**
         * View tag keys for a row's last click time and its bound node.
         */
        private const val CLICK_TIME_KEY = -101
        private const val MEMBER_NODES_KEY = -100
    }
}
