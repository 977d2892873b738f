/*
 * Declares the SIP operations a service lifecycle adds: setting the user agent, and connecting
 * with server, credentials, proxy, realm, transport and TLS version.
 */
package com.fenranor.panther.service.app.sip;

import com.fenranor.panther.service.ServiceLifecycle;

import com.tencent.bugly.nativecrashreport2.Engine;

public interface SipController  extends ServiceLifecycle {

    void setUserAgent(String useragent);

    void connect(String server, String name, String password, String proxy, String realm, Engine.TransportType transport, Engine.TLSVersion version);
}
