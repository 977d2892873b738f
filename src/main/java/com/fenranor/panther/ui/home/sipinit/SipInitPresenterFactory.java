/*
 * Dagger factory for SipInitPresenter that holds a Provider for each of its five constructor
 * dependencies. get() resolves all of them on each call and passes them to newInstance, so every
 * call yields a new presenter. create() wraps a set of providers, and newInstance() takes ready
 * objects.
 */
package com.fenranor.panther.ui.home.sipinit;

import android.content.Context;

import com.fenranor.panther.model.app.login.LoginModel;
import com.fenranor.panther.service.app.login.LoginCallback;
import com.fenranor.panther.service.app.sip.SipController;
import com.fenranor.panther.service.persistent.PantherSettings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SipInitPresenterFactory implements Factory<SipInitPresenter> {
  private final Provider<Context> contextProvider;

  /**
   * Field names differ from their types: sipServiceProvider supplies a SipController,
   * loginServiceProvider a LoginCallback and tempPersistentProvider a PantherSettings.
   */
  private final Provider<SipController> sipServiceProvider;

  private final Provider<LoginModel> loginInfoProvider;

  private final Provider<LoginCallback> loginServiceProvider;

  private final Provider<PantherSettings> tempPersistentProvider;

  public SipInitPresenterFactory(Provider<Context> context,
      Provider<SipController> sipServiceProvider,
      Provider<LoginModel> loginInfoProvider,
      Provider<LoginCallback> loginServiceProvider,
      Provider<PantherSettings> tempPersistentProvider) {
    this.contextProvider = context;
    this.sipServiceProvider = sipServiceProvider;
    this.loginInfoProvider = loginInfoProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.tempPersistentProvider = tempPersistentProvider;
  }

  @Override
  public SipInitPresenter get() {
    // Providers are queried here, not in the constructor, so values are resolved when a presenter
    // is requested rather than when the factory is built.
    return newInstance(contextProvider.get(), sipServiceProvider.get(), loginInfoProvider.get(), loginServiceProvider.get(), tempPersistentProvider.get());
  }

  public static SipInitPresenterFactory create(Provider<Context> context,
      Provider<SipController> sipServiceProvider,
      Provider<LoginModel> loginInfoProvider,
      Provider<LoginCallback> loginServiceProvider,
      Provider<PantherSettings> tempPersistentProvider) {
    return new SipInitPresenterFactory(context, sipServiceProvider, loginInfoProvider, loginServiceProvider, tempPersistentProvider);
  }

  public static SipInitPresenter newInstance(Context context, SipController sipService,
      LoginModel loginInfo, LoginCallback loginService, PantherSettings tempPersistent) {
    // Argument order follows the SipInitPresenter constructor: context, SIP controller, login
    // model, login callback, settings.
    return new SipInitPresenter(context, sipService, loginInfo, loginService, tempPersistent);
  }
}
