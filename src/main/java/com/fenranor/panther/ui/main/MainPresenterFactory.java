/*
 * Dagger factory for MainPresenter built over five providers. get() reads a Context, LoginModel,
 * PantherSettings, SipController and HALInfo and hands them to newInstance(), which calls the
 * presenter constructor. create() is the static way to wrap the providers. newInstance() builds a
 * presenter from ready values without any provider.
 */
package com.fenranor.panther.ui.main;

import android.content.Context;

import com.fenranor.panther.model.app.login.LoginModel;
import com.fenranor.panther.model.app.mda.HALInfo;
import com.fenranor.panther.service.app.sip.SipController;
import com.fenranor.panther.service.persistent.PantherSettings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
   private final Provider<Context> contextProvider;

   private final Provider<LoginModel> loginInfoProvider;

   private final Provider<PantherSettings> tempPersistentProvider;

   private final Provider<SipController> sipServiceProvider;

   private final Provider<HALInfo> halInfoProvider;

   /**
    * Only stores the providers; nothing is resolved until get(), and each get() queries every
    * provider again.
    */
   public MainPresenterFactory(Provider<Context> mContextProvider, Provider<LoginModel> mLoginInfoProvider, Provider<PantherSettings> mTempPersistentProvider, Provider<SipController> mSipServiceProvider, Provider<HALInfo> mHALInfoProvider) {
      this.contextProvider = mContextProvider;
      this.loginInfoProvider = mLoginInfoProvider;
      this.tempPersistentProvider = mTempPersistentProvider;
      this.sipServiceProvider = mSipServiceProvider;
      this.halInfoProvider = mHALInfoProvider;
   }

   @Override
   public MainPresenter get() {
      // Arguments are evaluated left to right, so the providers are read in this order, and each
      // call returns a newly constructed presenter.
      return newInstance(contextProvider.get(), loginInfoProvider.get(), tempPersistentProvider.get(), sipServiceProvider.get(), halInfoProvider.get());
   }

   /**
    * Parameter order here must match the constructor's and newInstance's order, since create
    * simply forwards them.
    */
   public static MainPresenterFactory create(Provider<Context> mContextProvider, Provider<LoginModel> mLoginInfoProvider, Provider<PantherSettings> mTempPersistentProvider, Provider<SipController> mSipServiceProvider, Provider<HALInfo> mHALInfoProvider) {
      return new MainPresenterFactory(mContextProvider, mLoginInfoProvider, mTempPersistentProvider, mSipServiceProvider, mHALInfoProvider);
   }

   /**
    * Arguments reach the MainPresenter constructor in the order received here.
    */
   public static MainPresenter newInstance(Context mContext, LoginModel mLoginInfo, PantherSettings mTempPersistent, SipController mSipService, HALInfo mHALInfo) {
      return new MainPresenter(mContext, mLoginInfo, mTempPersistent, mSipService, mHALInfo);
   }
}
