/*
 * SIP initialization display. Show methods fill in server, port, user, password and transport
 * text, and onSipConfigured passes the configured values back with transport and TLS types.
 */
package com.fenranor.panther.ui.home.sipinit;

import com.fenranor.panther.ui.PresenterView2;
import com.tencent.bugly.nativecrashreport2.Engine;

public interface SipInitView extends PresenterView2 {
    void showServer(String server);
    void showPort(String port);
    void showUser(String user);
    void showPassword(String password);
    void showTransport(String proxy);
    void dismiss();
    void onSipConfigured(String server, String port, String user, String password, String transport, Engine.TransportType transportType, Engine.TLSVersion tlsVersion);
}
