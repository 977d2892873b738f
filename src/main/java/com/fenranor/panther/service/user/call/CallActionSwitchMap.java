/*
 * Lookup table that maps CallManager.CallState ordinals to small case numbers for switch
 * statements; any state not listed keeps the array default of 0.
 */
package com.fenranor.panther.service.user.call;

import com.fenranor.panther.call.CallManager;

/** Maps {@link CallManager.CallState} constants to switch case indices. */
public final class CallActionSwitchMap {
  /**
   * Sized to the enum's constant count, so every ordinal is a valid index.
   */
  public static final int[] $SwitchMap$com$fenranor$panther$module$call$CallManager$CallAction =
    new int[CallManager.CallState.values().length];

  static {
    $SwitchMap$com$fenranor$panther$module$call$CallManager$CallAction[CallManager.CallState.CALL_IN.ordinal()] = 1;
    $SwitchMap$com$fenranor$panther$module$call$CallManager$CallAction[CallManager.CallState.CALL_CLEAR.ordinal()] = 2;
  }
}
