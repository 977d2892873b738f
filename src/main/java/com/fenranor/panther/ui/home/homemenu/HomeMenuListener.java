/*
 * Callbacks the home menu raises for settings, dismissal, visibility changes, refresh and a
 * selected Uri.
 */
package com.fenranor.panther.ui.home.homemenu;

import android.net.Uri;

public interface HomeMenuListener {
  void onOpenSettings();
  void onDismiss();
  void onVisibilityChanged(boolean visible);

  void onRefresh();

  void onUriSelected(Uri selectUri);
}
