package com.fenranor.panther.ui.home.more;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;

public final class MoreFragmentMembersInjector implements MembersInjector<MoreFragment> {
  public static void injectPresenter(MoreFragment instance,
      Lazy<PresenterView<MoreView>> mPresenter) {
    // Stores the Lazy as is. Assigning the field directly requires viewRef to stay non-private.
    instance.viewRef = mPresenter;
  }
}
