package com.fenranor.panther.ui.main.privacy;

import android.content.Context;

import d.d.c_2;
import e.a.a;

/**
 * Creates a fresh PrivacyPresenter on each get(), resolving the context every time.
 */
public final class PrivacyPresenterFactory implements c_2<PrivacyPresenter> {
  private final a<Context> context;

  public PrivacyPresenterFactory(a<Context> mContextProvider) {
    this.context = mContextProvider;
  }

  @Override
  public PrivacyPresenter get() {
    return provideInstance(context.get());
  }

  public static PrivacyPresenterFactory newInstance(a<Context> mContextProvider) {
    return new PrivacyPresenterFactory(mContextProvider);
  }

  public static PrivacyPresenter provideInstance(Context mContext) {
    return new PrivacyPresenter(mContext);
  }
}
