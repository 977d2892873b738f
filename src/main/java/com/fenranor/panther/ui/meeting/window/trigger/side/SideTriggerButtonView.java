/*
 * A view contract for side trigger buttons that adds no methods to PresenterView2.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side;

import com.fenranor.panther.ui.PresenterView2;

public interface SideTriggerButtonView extends PresenterView2 {

}
