/*
 * View contract that takes the KeyboardDelegate receiving typed characters and hang-up.
 */
package com.fenranor.panther.ui.meeting.window.keyboard;

import com.fenranor.panther.ui.PresenterView2;

public interface KeyboardWindowView extends PresenterView2 {

    void setDelegate(KeyboardDelegate delegate);

}
