package com.fenranor.panther.ui.widgets.treeview;

public interface TreeController {
    int getNodeCount();

    void select(TreeNode node);

    void selectNode(TreeNode parent, boolean selected);

    void expandPath(String path);

    /**
     * Sets expansion and visibility of the node at path in one call.
     */
    void setPathState(String path, boolean expand, boolean shown);

    int getExpandedCount();

    boolean isSelectable(TreeNode node, boolean selected);
}
