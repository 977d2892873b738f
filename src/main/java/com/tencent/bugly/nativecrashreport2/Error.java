/*
 * Plain error record with display text, numeric code and message, passed to StateObserver
 * callbacks.
 */
package com.tencent.bugly.nativecrashreport2;

public class Error {
    public String displayText;
    public long code;
    public String msg;
}
