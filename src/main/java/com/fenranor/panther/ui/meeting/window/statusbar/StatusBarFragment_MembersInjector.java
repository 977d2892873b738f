/*
 * Injects a StatusBarFragment by setting its presenterProvider field to a Lazy over the status-bar
 * presenter provider. This defers creating the presenter until the fragment first calls get().
 */
package com.fenranor.panther.ui.meeting.window.statusbar;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class StatusBarFragment_MembersInjector implements MembersInjector<StatusBarFragment> {
  private Provider<PresenterView<StatusBarView>> presenterProvider;

  public StatusBarFragment_MembersInjector(Provider<PresenterView<StatusBarView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StatusBarFragment instance) {
    // A new Lazy is made for each injection, so each fragment caches its own presenter after first
    // access.
    injectPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  

  public StatusBarFragment_MembersInjector() {  
  }

  public static void injectPresenter(StatusBarFragment instance,
                                     Lazy<PresenterView<StatusBarView>> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
