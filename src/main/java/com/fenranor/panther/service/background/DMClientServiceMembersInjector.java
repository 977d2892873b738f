/*
 * Fills the viewProvider field of an already constructed DMClientService, wrapping the view
 * provider so the view is resolved lazily.
 */
package com.fenranor.panther.service.background;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DMClientServiceMembersInjector implements MembersInjector<DMClientService> {
  private final Provider<PresenterView<DMClientView>> viewProvider;

  public DMClientServiceMembersInjector(Provider<PresenterView<DMClientView>> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public void injectMembers(DMClientService instance) {
    // DoubleCheck.lazy delays the provider call until the first get on the Lazy, then returns that
    // same cached view on later calls.
    injectInternal(instance, DoubleCheck.lazy(viewProvider));
  }

  public static void injectInternal(DMClientService instance,
      Lazy<PresenterView<DMClientView>> viewProvider) {
    instance.viewProvider = viewProvider;
  }
}
