/*
 * Injects a HandsUpBubbleFragment by setting its presenterProvider field to a Lazy over the bubble
 * presenter provider. The presenter is built only when the fragment first asks for it.
 */
package com.fenranor.panther.ui.meeting.window.tip.bubble;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class HandsUpBubbleFragment_MembersInjector implements MembersInjector<HandsUpBubbleFragment> {
  private Provider<PresenterView<HandsUpBubbleView2>> presenterProvider;

  public HandsUpBubbleFragment_MembersInjector(Provider<PresenterView<HandsUpBubbleView2>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HandsUpBubbleFragment instance) {
    // Each call wraps the provider anew, so each injected fragment gets its own cached presenter.
    injectPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  

  public HandsUpBubbleFragment_MembersInjector() {  
  }

  public static void injectPresenter(HandsUpBubbleFragment instance,
                                     Lazy<PresenterView<HandsUpBubbleView2>> presenterProvider) {
    instance.presenterProvider = presenterProvider;
  }
}
