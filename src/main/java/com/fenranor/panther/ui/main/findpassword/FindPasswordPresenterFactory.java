package com.fenranor.panther.ui.main.findpassword;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory whose only dependency is the Context; every get() builds a new
 * FindPasswordPresenter from the provider's current value.
 */
public final class FindPasswordPresenterFactory implements Factory<FindPasswordPresenter> {
   private final Provider<Context> contextProvider;

   public FindPasswordPresenterFactory(Provider<Context> mContextProvider) {
      this.contextProvider = mContextProvider;
   }

   @Override
   public FindPasswordPresenter get() {
      return newInstance(contextProvider.get());
   }

   public static FindPasswordPresenterFactory create(Provider<Context> mContextProvider) {
      return new FindPasswordPresenterFactory(mContextProvider);
   }

   public static FindPasswordPresenter newInstance(Context mContext) {
      return new FindPasswordPresenter(mContext);
   }
}
