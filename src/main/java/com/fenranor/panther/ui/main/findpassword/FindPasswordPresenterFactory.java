/*
 * Wires a Context and a ConferenceCallback into FindPasswordPresenter for Dagger. create() wraps
 * two providers, and get() resolves both and delegates to newInstance(), which runs the
 * constructor. So provider-based and direct construction share one path.
 */
package com.fenranor.panther.ui.main.findpassword;

import android.content.Context;

import com.fenranor.panther.auth.ConferenceCallback;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of the Context and the gateway's auth engine; every get() builds a new
 * FindPasswordPresenter from the providers' current values.
 */
public final class FindPasswordPresenterFactory implements Factory<FindPasswordPresenter> {
   private final Provider<Context> contextProvider;
   private final Provider<ConferenceCallback> authEngineProvider;

   /**
    * Stores both providers without reading either; they are read only inside get().
    */
   public FindPasswordPresenterFactory(Provider<Context> mContextProvider, Provider<ConferenceCallback> mAuthEngineProvider) {
      this.contextProvider = mContextProvider;
      this.authEngineProvider = mAuthEngineProvider;
   }

   @Override
   public FindPasswordPresenter get() {
      // By Java's left-to-right argument order, the Context provider is read before the
      // ConferenceCallback provider.
      return newInstance(contextProvider.get(), authEngineProvider.get());
   }

   public static FindPasswordPresenterFactory create(Provider<Context> mContextProvider, Provider<ConferenceCallback> mAuthEngineProvider) {
      return new FindPasswordPresenterFactory(mContextProvider, mAuthEngineProvider);
   }

   /**
    * Builds a presenter from ready values with no provider involved.
    */
   public static FindPasswordPresenter newInstance(Context mContext, ConferenceCallback mAuthEngine) {
      return new FindPasswordPresenter(mContext, mAuthEngine);
   }
}
