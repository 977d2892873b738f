/*
 * View contract for the receive screen: shows the caller's nickname and takes a
 * CallReceiveCallback for accept and reject.
 */
package com.fenranor.panther.ui.home.call.receive;

import com.fenranor.panther.ui.PresenterView2;

public interface CallReceiveView extends PresenterView2 {

    void showCallerName(String nickname);

    void setReceiveCallback(CallReceiveCallback callback);
}
