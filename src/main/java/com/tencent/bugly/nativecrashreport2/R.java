package com.tencent.bugly.nativecrashreport2;

public final class R {
    private R() { } // prevent instantiation
}
