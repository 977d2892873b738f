package com.fenranor.panther.ui.home.call.history;

import android.view.View;

import com.fenranor.panther.model.contacts.CallHistoryRecord;

/**
 * @Description 历史记录回调
 */
public interface CallHistoryCallback {

    /**
     * 点击历史呼叫记录
     */
    void onItemClick(View v);

    /**
     * 点击回拨
     */
    void onCallBack(CallHistoryRecord callHistoryRecord);

    /**
     * 选择删除
     */
    void onDelete(CallHistoryRecord callHistoryRecord);

    /**
     * 查看详情
     */
    void onDetails(CallHistoryRecord callHistoryRecord);
}
