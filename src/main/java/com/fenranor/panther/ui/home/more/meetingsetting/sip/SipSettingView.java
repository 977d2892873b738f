/*
 * SIP settings display. saveConfig takes the same seven values, in the same order, that
 * SipSettingCallback.onSave carries, and setDelegate registers that callback.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.sip;

import com.fenranor.panther.ui.PresenterView2;
import com.tencent.bugly.nativecrashreport2.Engine;

public interface SipSettingView extends PresenterView2 {
    void setDelegate(SipSettingCallback callback);
    void saveConfig(String server, String port, String user, String password, String proxy, Engine.TransportType transport, Engine.TLSVersion tlsVersion);
}
