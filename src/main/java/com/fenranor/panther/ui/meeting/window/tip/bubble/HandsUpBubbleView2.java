/*
 * View contract for the hands-up bubble; the presenter pushes the tip text through setText.
 */
package com.fenranor.panther.ui.meeting.window.tip.bubble;

import com.fenranor.panther.ui.PresenterView2;

public interface HandsUpBubbleView2 extends PresenterView2 {
    void setText(String tip);
}
