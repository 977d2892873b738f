package com.fenranor.panther.ui.widgets.treeview;

public interface TreeController {
    int getNextFocusLeftId();

    void onNodeClicked(TreeNode node);

    void selectNode(TreeNode parent, boolean selected);

    void onNodeCollapsed(String path);

    /**
     * Reports that the node at path is being expanded, whether it has sub-departments, and whether
     * only the root row is shown.
     */
    void onNodeExpanded(String path, boolean hasSubDepartment, boolean isRoot);

    int getNextFocusRightId();

    boolean isSelectable(TreeNode node, boolean selected);
}
