package com.fenranor.panther.ui.meeting.window.statusbar;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;

public final class StatusBarFragment_MembersInjector implements MembersInjector<StatusBarFragment> {
  

  public StatusBarFragment_MembersInjector() {  
  }

  /**
   * Stores the Lazy without calling get(), so presenter creation is deferred until the fragment
   * first uses it.
   */
  public static void injectPresenter(StatusBarFragment instance,
                                     Lazy<PresenterView<StatusBarView>> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
