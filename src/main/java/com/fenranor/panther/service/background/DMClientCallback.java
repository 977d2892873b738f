/*
 * Callback contract that delivers a login outcome as a RegisterState and registration details as a
 * RegisterInfo.
 */
package com.fenranor.panther.service.background;

import com.fenranor.panther.model.app.login.RegisterInfo;
import com.fenranor.panther.model.app.login.RegisterState;

public interface DMClientCallback {
  void onLoginResult(RegisterState registerState);

  void onRegisterInfo(RegisterInfo registerInfo);
}
