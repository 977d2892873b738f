/*
 * View contract for joining a meeting: it receives Kotlin callbacks for join requests and refresh,
 * plus a history record to display.
 */
package com.fenranor.panther.ui.home.join;

import com.fenranor.panther.model.meeting.JoinHistoryRecord;
import com.fenranor.panther.model.meeting.JoinMeetingInfo;
import com.fenranor.panther.ui.PresenterView2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface JoinView extends PresenterView2 {

    void setJoinMeetingCallback(Function1<? super JoinMeetingInfo, Unit> callback);

    void setRefreshCallback(Function0<Unit> callback);

    void setHistoryRecords(JoinHistoryRecord history);


}
