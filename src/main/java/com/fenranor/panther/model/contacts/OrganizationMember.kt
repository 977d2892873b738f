/*
 * Adapts a tree node into a contact entry. The node's uuid serves as the contact number, the title
 * as display and node title, and the phone as mobile and node detail. Selection, enabled and
 * checked state are handed to the node's own flags. printTree logs the subtree below this node
 * between start and end markers.
 */
package com.fenranor.panther.model.contacts

import com.maxhub.logger.Logger
import com.fenranor.panther.ui.home.call.contact.ContactItem
import com.fenranor.panther.ui.widgets.treeview.TreeNode

class OrganizationMember(
    isParentNode: Boolean,
    val title: String,
    uuid: String,
    hasSubDepartment: Boolean,
    avatar: String = "",
    val phone: String = ""
) : TreeNode(isParentNode, uuid, hasSubDepartment), ContactItem {
    override fun getNumber(): String {
        return getUuid()
    }

    override fun getMobile(): String {
        return phone
    }

    override fun getDisplayName(): String {
        return title
    }

    override fun isSelected(): Boolean {
        return isNodeSelected()
    }

    override fun isEnabled(): Boolean {
        return isNodeEnabled()
    }

    override fun setChecked(value: Boolean) {
        setNodeChecked(value)
    }

    override fun setSelected(value: Boolean) {
        setNodeSelected(value)
    }

    override fun getNodeTitle(): String {
        return title
    }

    override fun getNodeDetail(): String {
        return phone
    }

    fun printTree() {
        Logger.log("printInfo: start")

        printChildren(getChildren())

        Logger.log("printInfo: end")
    }

    /**
     * Walks depth first: each child's name and uuid are logged before its own children, and an
     * empty list ends a branch. Every child must be an OrganizationMember, or the cast throws.
     */
    private fun printChildren(children: List<TreeNode>) {
        if (children.isEmpty()) {
            return
        }


        Logger.log("printChild : children size: ${children.size}")
        children.forEach { child ->
            //todo treenode 默认是这个，只是为了解除耦合，直接强转
            val mOrganizationMember = child as OrganizationMember
            Logger.log("printChild : child name: ${mOrganizationMember.title} uuid: ${child.getUuid()}")
            printChildren(child.getChildren())
        }
    }
}
