/*
 * View side of the home menu: it takes a HomeMenuListener and shows text messages.
 */
package com.fenranor.panther.ui.home.homemenu;

import com.fenranor.panther.ui.PresenterView2;

public interface HomeMenuViewContract extends PresenterView2 {

  void setListener(HomeMenuListener listener);

  void showMessage(String message);


}
