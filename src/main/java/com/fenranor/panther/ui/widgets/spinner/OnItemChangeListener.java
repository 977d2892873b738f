/*
 * Callback for spinner item changes, passing index, item and an updateRelated flag.
 */
package com.fenranor.panther.ui.widgets.spinner;

public interface OnItemChangeListener {
    void onItemChanged(int index, SpinnerItemBean item, boolean updateRelated);
}
