/*
 * Empty marker type for entries passed to CallHistoryView2.showHistoryItem.
 */
package com.fenranor.panther.ui.home.call.history;

public interface CallHistoryItem {
}
