package com.fenranor.panther.service.background;

import com.fenranor.panther.ui.PresenterView;

import d.a;
import d.b;

public final class DMClientServiceMembersInjector implements b<DMClientService> {
  /**
   * This writes the field directly, so viewProvider must not be private. A repeat call overwrites
   * it.
   */
  public static void injectInternal(DMClientService instance,
      a<PresenterView<DMClientView>> viewProvider) {
    instance.viewProvider = viewProvider;
  }
}
