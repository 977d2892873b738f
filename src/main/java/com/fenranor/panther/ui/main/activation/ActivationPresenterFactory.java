/*
 * Dagger factory for ActivationPresenter over five providers. It takes the same five dependency
 * types as MainPresenterFactory, but in a different order: SipController comes second and
 * PantherSettings last. get() resolves each provider and delegates to newInstance(), which calls
 * the presenter constructor. create() wraps the providers, while newInstance() builds from ready
 * values without providers.
 */
package com.fenranor.panther.ui.main.activation;

import android.content.Context;

import com.fenranor.panther.model.app.login.LoginModel;
import com.fenranor.panther.model.app.mda.HALInfo;
import com.fenranor.panther.service.app.sip.SipController;
import com.fenranor.panther.service.persistent.PantherSettings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivationPresenterFactory implements Factory<ActivationPresenter> {
   private final Provider<Context> contextProvider;

   private final Provider<SipController> sipServiceProvider;

   private final Provider<LoginModel> loginInfoProvider;

   private final Provider<HALInfo> halInfoProvider;

   private final Provider<PantherSettings> tempPersistentProvider;

   /**
    * Only stores the providers; none is queried until get(), and every get() queries all five
    * again.
    */
   public ActivationPresenterFactory(Provider<Context> mContextProvider, Provider<SipController> mSipServiceProvider, Provider<LoginModel> mLoginInfoProvider, Provider<HALInfo> mHALInfoProvider, Provider<PantherSettings> mTempPersistentProvider) {
      this.contextProvider = mContextProvider;
      this.sipServiceProvider = mSipServiceProvider;
      this.loginInfoProvider = mLoginInfoProvider;
      this.halInfoProvider = mHALInfoProvider;
      this.tempPersistentProvider = mTempPersistentProvider;
   }

   @Override
   public ActivationPresenter get() {
      // Providers are read left to right in this order on every call, and each call constructs a
      // new ActivationPresenter.
      return newInstance(contextProvider.get(), sipServiceProvider.get(), loginInfoProvider.get(), halInfoProvider.get(), tempPersistentProvider.get());
   }

   /**
    * Forwards the providers unchanged to the constructor, so its parameter order must stay the
    * same as the constructor's.
    */
   public static ActivationPresenterFactory create(Provider<Context> mContextProvider, Provider<SipController> mSipServiceProvider, Provider<LoginModel> mLoginInfoProvider, Provider<HALInfo> mHALInfoProvider, Provider<PantherSettings> mTempPersistentProvider) {
      return new ActivationPresenterFactory(mContextProvider, mSipServiceProvider, mLoginInfoProvider, mHALInfoProvider, mTempPersistentProvider);
   }

   /**
    * Passes values to the ActivationPresenter constructor in the order given here, which differs
    * from MainPresenterFactory.newInstance.
    */
   public static ActivationPresenter newInstance(Context mContext, SipController mSipService, LoginModel mLoginInfo, HALInfo mHALInfo, PantherSettings mTempPersistent) {
      return new ActivationPresenter(mContext, mSipService, mLoginInfo, mHALInfo, mTempPersistent);
   }
}
