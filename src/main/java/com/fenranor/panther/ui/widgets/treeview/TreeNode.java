package com.fenranor.panther.ui.widgets.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the expandable tree: a parent (department) or a leaf (member), with its check, enable
 * and expand state. Subclasses give the title and the detail line.
 */
public abstract class TreeNode {

    public enum NodeType {
        PARENT_NODE(0),
        LEAF_NODE(1);

        private final int code;

        NodeType(int code) {
            this.code = code;
        }

        public int code() {
            return code;
        }
    }

    private final boolean isParentNode;
    private final String uuid;
    private final boolean hasSubDepartment;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private boolean checked;
    private boolean enabled = true;
    private boolean expanded;

    public TreeNode(boolean isParentNode, String uuid, boolean hasSubDepartment) {
        this.isParentNode = isParentNode;
        this.uuid = uuid;
        this.hasSubDepartment = hasSubDepartment;
    }

    public abstract String getNodeTitle();

    public abstract String getNodeDetail();

    public String getUuid() {
        return uuid;
    }

    public String getId() {
        return uuid;
    }

    public boolean isParent() {
        return isParentNode;
    }

    public boolean hasSubDepartment() {
        return hasSubDepartment;
    }

    public NodeType getNodeType() {
        return isParentNode ? NodeType.PARENT_NODE : NodeType.LEAF_NODE;
    }

    public TreeNode getParent() {
        return parent;
    }

    /** 0 for the root, one more for each level below it. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public void setChildren(List<? extends TreeNode> nodes) {
        children.clear();
        for (TreeNode node : nodes) {
            node.parent = this;
            children.add(node);
        }
    }

    /** Removes the children loaded below this node and collapses it. */
    public void reset() {
        children.clear();
        expanded = false;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isCheckable() {
        return true;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isNodeSelected() {
        return checked;
    }

    public boolean isNodeEnabled() {
        return enabled;
    }

    public void setNodeChecked(boolean checked) {
        this.checked = checked;
    }

    public void setNodeSelected(boolean selected) {
        this.checked = selected;
    }

    /**
     * Finds the leaf with the given id under node and sets its check and enable state. Returns
     * that leaf, or null when there is none.
     */
    public TreeNode updateLeaf(TreeNode node, String targetId, boolean checked, boolean enabled) {
        if (!node.isParentNode) {
            if (node.uuid.equals(targetId)) {
                node.checked = checked;
                node.enabled = enabled;
                return node;
            }
            return null;
        }
        for (TreeNode child : node.children) {
            TreeNode result = updateLeaf(child, targetId, checked, enabled);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
