/*
 * View contract for showing a text message and registering a DMClientCallback.
 */
package com.fenranor.panther.service.background;

import com.fenranor.panther.ui.PresenterView2;

public interface DMClientView extends PresenterView2 {
  void showMessage(String message);

  void setCallback(DMClientCallback callback);
}
