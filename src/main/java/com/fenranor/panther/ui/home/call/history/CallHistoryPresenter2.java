/*
 * Call history presenter contract: handles a tapped record and has an onDestroy teardown hook.
 */
package com.fenranor.panther.ui.home.call.history;

import com.fenranor.panther.model.contacts.CallHistoryRecord;

public interface CallHistoryPresenter2 {
    void onDestroy();

    void onCallHistoryClick(CallHistoryRecord callHistoryRecord);
}
