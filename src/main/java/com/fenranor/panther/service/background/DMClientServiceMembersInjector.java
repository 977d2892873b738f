package com.fenranor.panther.service.background;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;

public final class DMClientServiceMembersInjector implements MembersInjector<DMClientService> {
  /**
   * This writes the field directly, so viewProvider must not be private. A repeat call overwrites
   * it.
   */
  public static void injectInternal(DMClientService instance,
      Lazy<PresenterView<DMClientView>> viewProvider) {
    instance.viewProvider = viewProvider;
  }
}
