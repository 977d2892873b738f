/*
 * Answer events the receive view reports back: accept or reject the call.
 */
package com.fenranor.panther.ui.home.call.receive;

public interface CallReceiveCallback {

    void onAccept();

    void onReject();
}
