/*
 * Full contract of the meeting menu view. It joins the presenter view base with the refresher and
 * the menu actions, and adds listeners typed as Kotlin functions.
 */
package com.fenranor.panther.ui.meeting.window.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import com.fenranor.panther.ui.PresenterView2;

public interface MeetingMenuView extends PresenterView2, MeetingMenuRefresher, MeetingMenuActions {
    void setOnClickEmptyViewListener(Function0<Unit> listener);

    void setInitPosition(boolean reset);

    void setOnContentChangeListener(Function3<? super PresenterView2, ? super PresenterView2, ? super String, Unit> callback);

    PresenterView2 getCurrentSubView();
}
