/*
 * Carries SIP settings on save: server, port, user, password and proxy as strings, plus transport
 * and TLS version.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.sip;

import com.tencent.bugly.nativecrashreport2.Engine;

public interface SipSettingCallback {
    void onSave(String server, String port, String user, String password, String proxy, Engine.TransportType transport, Engine.TLSVersion tlsv);
}
