/*
 * Control surface for the receive UI: start the ringing display or dismiss it.
 */
package com.fenranor.panther.ui.home.call.receive;

public interface CallReceiveControls {

    void showRinging();

    void dismiss();
}
