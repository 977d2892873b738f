/*
 * Plain holder of a device's name and guid, returned by MediaDevice methods.
 */
package com.tencent.bugly.nativecrashreport2;

public class Device {
    public String name;
    public String guid;
}
