/*
 * Holds one integer resource identifier constant; the private constructor blocks instantiation.
 */
package com.tencent.bugly.nativecrashreport;

public final class R$string {
  public static final int app_name = 2131689500;
  
  private R$string() {}
}
