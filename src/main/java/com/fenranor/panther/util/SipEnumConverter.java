/*
 * Maps integer settings to Engine enums: 0 to 3 become UDP, TCP, TLS and DTLS, and 0 and 1 become
 * TLS1_1 and TLS1_2.
 */
package com.fenranor.panther.util;

import com.tencent.bugly.nativecrashreport2.Engine;

public final class SipEnumConverter {

    public static final Engine.TransportType toTransportType(int type){
        switch (type){
            case 0:
                return Engine.TransportType.UDP;
            case 1:
                return Engine.TransportType.TCP;
            case 2:
                return Engine.TransportType.TLS;
            case 3:
                return Engine.TransportType.DTLS;
            // Any other value, including negatives, falls back to UDP.
            default:
                return Engine.TransportType.UDP;
        }
    }

    public static final Engine.TLSVersion toTlsVersion(int version){
        switch (version){
            case 0:
                return Engine.TLSVersion.TLS1_1;
            case 1:
                return Engine.TLSVersion.TLS1_2;
            // Values other than 0 and 1 fall back to TLS1_1.
            default:
                return Engine.TLSVersion.TLS1_1;
        }
    }
}
