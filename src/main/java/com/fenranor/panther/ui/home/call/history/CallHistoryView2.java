/*
 * Call history view contract; the presenter pushes one CallHistoryItem per showHistoryItem call.
 */
package com.fenranor.panther.ui.home.call.history;

import com.fenranor.panther.ui.PresenterView2;

public interface CallHistoryView2 extends PresenterView2 {

    void showHistoryItem(CallHistoryItem item);
}
