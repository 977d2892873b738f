/*
 * Dagger factory for InputSourcePresenter over three providers. get() reads a Context, a HALInfo
 * and an MdaCallback in that order and passes them to newInstance(), which calls the presenter
 * constructor. create() is the static way to wrap the providers, and newInstance() serves direct
 * construction.
 */
package com.fenranor.panther.ui.main.inputsource;

import android.content.Context;

import com.fenranor.panther.model.app.mda.HALInfo;
import com.fenranor.panther.service.mda.MdaCallback;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InputSourcePresenterFactory implements Factory<InputSourcePresenter> {
   private final Provider<Context> contextProvider;

   private final Provider<HALInfo> halInfoProvider;

   private final Provider<MdaCallback> mdaServiceProvider;

   /**
    * Only keeps the providers; each is queried again on every get() call.
    */
   public InputSourcePresenterFactory(Provider<Context> mContextProvider, Provider<HALInfo> mHALInfoProvider, Provider<MdaCallback> mMDAServiceProvider) {
      this.contextProvider = mContextProvider;
      this.halInfoProvider = mHALInfoProvider;
      this.mdaServiceProvider = mMDAServiceProvider;
   }

   @Override
   public InputSourcePresenter get() {
      // Each call returns a newly constructed presenter.
      return newInstance(contextProvider.get(), halInfoProvider.get(), mdaServiceProvider.get());
   }

   public static InputSourcePresenterFactory create(Provider<Context> mContextProvider, Provider<HALInfo> mHALInfoProvider, Provider<MdaCallback> mMDAServiceProvider) {
      return new InputSourcePresenterFactory(mContextProvider, mHALInfoProvider, mMDAServiceProvider);
   }

   public static InputSourcePresenter newInstance(Context mContext, HALInfo mHALInfo, MdaCallback mMDAService) {
      return new InputSourcePresenter(mContext, mHALInfo, mMDAService);
   }
}
