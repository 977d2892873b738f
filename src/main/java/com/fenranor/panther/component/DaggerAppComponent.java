package com.fenranor.panther.component;

import android.app.Activity;
import android.content.Context;

import com.fenranor.panther.MainApplication;
import com.fenranor.panther.alert.AlertManager;
import com.fenranor.panther.alert.AppBuildInfo;
import com.fenranor.panther.alert.ServiceModuleFactory;
import com.fenranor.panther.alert.text.AlertText;
import com.fenranor.panther.alert.text.ServiceDaggerModuleFactory;
import com.fenranor.panther.auth.ConferenceCallback;
import com.fenranor.panther.dagger.injector.DispatchingInjectorHolder;
import com.fenranor.panther.dagger.injector.DispatchingInjectorMembersInjector;
import com.fenranor.panther.di.lifecycle.ActivityLifecycleTracker;
import com.fenranor.panther.di.lifecycle.LifecycleModuleProvideActivityRefFactory;
import com.fenranor.panther.di.lifecycle.LifecycleModuleProvideContextFactory;
import com.fenranor.panther.di.lifecycle.LifecycleModuleProvideVisibilityObservableFactory;
import com.fenranor.panther.di.main.ActivationFragmentSubcomponent;
import com.fenranor.panther.di.main.AppModuleProvideAppConfigFactory;
import com.fenranor.panther.di.main.AppModuleProvideAppSettingsFactory;
import com.fenranor.panther.di.main.AppModuleProvideContactManagerFactory;
import com.fenranor.panther.di.main.AppModuleProvideMeetingEngineFactory;
import com.fenranor.panther.di.main.DMClientServiceSubcomponent;
import com.fenranor.panther.di.main.EngineFactory;
import com.fenranor.panther.di.main.FindPasswordFragmentSubcomponent;
import com.fenranor.panther.di.main.InputSourceFragmentSubcomponent;
import com.fenranor.panther.di.main.LoginFragmentSubcomponent;
import com.fenranor.panther.di.main.MainActivitySubcomponent;
import com.fenranor.panther.di.main.PrivacyFragmentSubcomponent;
import com.fenranor.panther.di.main.RegisterFragmentSubcomponent;
import com.fenranor.panther.lib.maxme.contact.ContactService2;
import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine;
import com.fenranor.panther.media.EngineModuleFactory;
import com.fenranor.panther.media.MediaSettings;
import com.fenranor.panther.model.app.login.LoginModel;
import com.fenranor.panther.model.app.login.LoginModuleFactory;
import com.fenranor.panther.model.app.mda.HALInfo;
import com.fenranor.panther.model.app.mda.HALInfoFactory;
import com.fenranor.panther.module.app.thread.SchedulerFactory;
import com.fenranor.panther.module.app.thread.ServiceThreadFactory;
import com.fenranor.panther.module.app.thread.ThreadPools;
import com.fenranor.panther.module.app.thread.WorkerThreadFactory;
import com.fenranor.panther.module.color.ColorItemFactory;
import com.fenranor.panther.module.color.ColorModuleFactory;
import com.fenranor.panther.module.color.LayoutTypeState;
import com.fenranor.panther.module.color.VenueNameState;
import com.fenranor.panther.module.meeting.MeetingIntObservableFactory;
import com.fenranor.panther.module.meeting.MeetingModuleFactory;
import com.fenranor.panther.module.meeting.MeetingObservableFactory;
import com.fenranor.panther.module.meeting.NetworkMonitor;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.ServiceLifecycle;
import com.fenranor.panther.service.app.ActivityServiceHelperFactory;
import com.fenranor.panther.service.app.AppServiceFactory;
import com.fenranor.panther.service.app.NetInfoServiceFactory;
import com.fenranor.panther.service.app.ServiceSetFactory;
import com.fenranor.panther.service.app.alert.AlertServiceFactory;
import com.fenranor.panther.service.app.login.LoginCallback;
import com.fenranor.panther.service.app.login.LoginServiceFactory;
import com.fenranor.panther.service.app.sip.SipController;
import com.fenranor.panther.service.app.sip.SipServiceFactory;
import com.fenranor.panther.service.app.udisk.ExportLogService;
import com.fenranor.panther.service.app.udisk.ExportLogServiceFactory;
import com.fenranor.panther.service.background.DMClientPresenterFactory;
import com.fenranor.panther.service.background.DMClientService;
import com.fenranor.panther.service.background.DMClientServiceMembersInjector;
import com.fenranor.panther.service.factory.ServiceFactory;
import com.fenranor.panther.service.mda.MdaCallback;
import com.fenranor.panther.service.mda.MdaServiceFactory;
import com.fenranor.panther.service.persistent.PantherSettings;
import com.fenranor.panther.service.persistent.TempPersistentFactory;
import com.fenranor.panther.sip.callback.SipEngineWrapper;
import com.fenranor.panther.ui.PresenterBaseFragmentActivityInjector;
import com.fenranor.panther.ui.PresenterBaseFragmentInjector;
import com.fenranor.panther.ui.main.MainActivity;
import com.fenranor.panther.ui.main.MainPresenterFactory;
import com.fenranor.panther.ui.main.activation.ActivationFragment;
import com.fenranor.panther.ui.main.activation.ActivationPresenterFactory;
import com.fenranor.panther.ui.main.findpassword.FindPasswordFragment;
import com.fenranor.panther.ui.main.findpassword.FindPasswordPresenterFactory;
import com.fenranor.panther.ui.main.inputsource.InputSourceFragment;
import com.fenranor.panther.ui.main.inputsource.InputSourcePresenterFactory;
import com.fenranor.panther.ui.main.login.LoginFragment;
import com.fenranor.panther.ui.main.login.LoginPresenterFactory;
import com.fenranor.panther.ui.main.privacy.PrivacyFragment;
import com.fenranor.panther.ui.main.privacy.PrivacyPresenterFactory;
import com.fenranor.panther.ui.main.register.RegisterFragment;
import com.fenranor.panther.ui.main.register.RegisterPresenterFactory;
import com.fenranor.panther.ui.widgets.alert.AlertDialog;
import com.fenranor.panther.ui.widgets.alert.AlertDialogFactory;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * The app's component, written by hand in the form the Dagger generator gives: app-level bindings
 * are singletons (DoubleCheck), each level's android injectors map a class to the factory that
 * injects it, and each level's ServiceLifecycle groups that level's services.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements MainComponent {
  private final ActivityLifecycleTracker activityLifecycleTracker;

  private final AppBuildInfo appBuildInfo;

  private final ThreadPools threadPools = new ThreadPools();

  private final EngineFactory engineFactory = new EngineFactory();

  private final ServiceFactory serviceFactory = new ServiceFactory();

  private Provider<Context> contextProvider;

  private Provider<WeakReference<Activity>> activityRefProvider;

  private Provider<Observable<Boolean>> visibilityObservableProvider;

  private Provider<ScheduledExecutorService> serviceThreadProvider;

  private Provider<ScheduledExecutorService> workerThreadProvider;

  private Provider<Scheduler> serviceSchedulerProvider;

  private Provider<ConferenceCallback> authEngineProvider;

  private Provider<SipEngineWrapper> sipEngineProvider;

  private Provider<ContactService2> contactEngineProvider;

  private Provider<IMeetingEngine> meetingEngineProvider;

  private Provider<PantherSettings> pantherSettingsProvider;

  private Provider<AlertText> alertTextProvider;

  private Provider<AlertManager> alertManagerProvider;

  private Provider<AlertDialog> alertDialogProvider;

  private Provider<MediaSettings> mediaSettingsProvider;

  private Provider<HALInfo> halInfoProvider;

  private Provider<LoginModel> loginModelProvider;

  private Provider<NetworkMonitor> networkMonitorProvider;

  private Provider<Observable<Boolean>> networkAvailableObservableProvider;

  private Provider<Observable<Integer>> networkWifiLevelObservableProvider;

  private Provider<VenueNameState> venueNameStateProvider;

  private Provider<LayoutTypeState> layoutTypeStateProvider;

  private Provider alertServiceProvider;

  private Provider loginServiceProvider;

  private Provider sipServiceProvider;

  private Provider exportLogServiceProvider;

  private Provider mdaServiceProvider;

  private Provider appConfigServiceProvider;

  private Provider netInfoServiceProvider;

  private Provider crashHandlerServiceProvider;

  private Provider<Set<ServiceLifecycle>> serviceSetProvider;

  private Provider<ServiceLifecycle> serviceProvider;

  private DaggerAppComponent(ActivityLifecycleTracker activityLifecycleTracker,
      AppBuildInfo appBuildInfo) {
    this.activityLifecycleTracker = activityLifecycleTracker;
    this.appBuildInfo = appBuildInfo;
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize() {
    this.contextProvider = LifecycleModuleProvideContextFactory.create(activityLifecycleTracker);
    this.activityRefProvider = LifecycleModuleProvideActivityRefFactory.create(activityLifecycleTracker);
    this.visibilityObservableProvider = LifecycleModuleProvideVisibilityObservableFactory.create(activityLifecycleTracker);
    this.serviceThreadProvider = DoubleCheck.provider(ServiceThreadFactory.create(threadPools));
    this.workerThreadProvider = DoubleCheck.provider(WorkerThreadFactory.create(threadPools));
    this.serviceSchedulerProvider = DoubleCheck.provider(SchedulerFactory.create(threadPools));
    this.authEngineProvider = DoubleCheck.provider(AppModuleProvideAppConfigFactory.create(engineFactory, contextProvider));
    this.sipEngineProvider = DoubleCheck.provider(AppModuleProvideAppSettingsFactory.create(engineFactory, contextProvider));
    this.contactEngineProvider = DoubleCheck.provider(AppModuleProvideContactManagerFactory.create(engineFactory, contextProvider));
    this.meetingEngineProvider = DoubleCheck.provider(AppModuleProvideMeetingEngineFactory.create(engineFactory, contextProvider));
    this.pantherSettingsProvider = DoubleCheck.provider(TempPersistentFactory.create(contextProvider));
    this.alertTextProvider = DoubleCheck.provider(ServiceDaggerModuleFactory.create(new AlertText()));
    this.alertManagerProvider = DoubleCheck.provider(ServiceModuleFactory.create(new AlertManager()));
    this.alertDialogProvider = DoubleCheck.provider(AlertDialogFactory.create(contextProvider, alertManagerProvider));
    this.mediaSettingsProvider = DoubleCheck.provider(EngineModuleFactory.create(new MediaSettings()));
    this.halInfoProvider = DoubleCheck.provider(HALInfoFactory.create(new HALInfo()));
    this.loginModelProvider = DoubleCheck.provider(LoginModuleFactory.create(new LoginModel()));
    NetworkMonitor networkMonitor = new NetworkMonitor();
    this.networkMonitorProvider = DoubleCheck.provider(MeetingModuleFactory.create(networkMonitor));
    this.networkAvailableObservableProvider = MeetingObservableFactory.create(networkMonitor);
    this.networkWifiLevelObservableProvider = MeetingIntObservableFactory.create(networkMonitor);
    this.venueNameStateProvider = DoubleCheck.provider(ColorModuleFactory.create(new VenueNameState()));
    this.layoutTypeStateProvider = DoubleCheck.provider(ColorItemFactory.create(new LayoutTypeState()));

    this.alertServiceProvider = DoubleCheck.provider(AlertServiceFactory.create(contextProvider, serviceThreadProvider, workerThreadProvider, alertDialogProvider, activityRefProvider, visibilityObservableProvider, alertManagerProvider));
    this.loginServiceProvider = DoubleCheck.provider(LoginServiceFactory.create(serviceThreadProvider, workerThreadProvider, contextProvider, activityRefProvider, loginModelProvider, authEngineProvider, pantherSettingsProvider, alertTextProvider, sipEngineProvider, networkMonitorProvider));
    this.sipServiceProvider = DoubleCheck.provider(SipServiceFactory.create(serviceThreadProvider, workerThreadProvider, contextProvider, loginModelProvider, sipEngineProvider, pantherSettingsProvider, networkMonitorProvider, mediaSettingsProvider, networkAvailableObservableProvider, halInfoProvider));
    this.exportLogServiceProvider = DoubleCheck.provider(ExportLogServiceFactory.create(serviceThreadProvider, workerThreadProvider, pantherSettingsProvider, contextProvider));
    this.mdaServiceProvider = DoubleCheck.provider(MdaServiceFactory.create(serviceThreadProvider, workerThreadProvider, contextProvider, pantherSettingsProvider, halInfoProvider, loginModelProvider));
    this.appConfigServiceProvider = DoubleCheck.provider(AppServiceFactory.create(serviceThreadProvider, workerThreadProvider, contextProvider, pantherSettingsProvider, venueNameStateProvider, alertTextProvider, mediaSettingsProvider));
    this.netInfoServiceProvider = DoubleCheck.provider(NetInfoServiceFactory.create(serviceThreadProvider, workerThreadProvider, serviceSchedulerProvider, contextProvider, networkMonitorProvider));
    this.crashHandlerServiceProvider = DoubleCheck.provider(ActivityServiceHelperFactory.create(activityRefProvider, contextProvider, serviceThreadProvider, workerThreadProvider));
    this.serviceSetProvider = () -> setOf(alertServiceProvider, loginServiceProvider, sipServiceProvider, exportLogServiceProvider, mdaServiceProvider, appConfigServiceProvider, netInfoServiceProvider, crashHandlerServiceProvider);
    this.serviceProvider = DoubleCheck.provider(ServiceSetFactory.create(serviceFactory, serviceThreadProvider, workerThreadProvider, serviceSetProvider));
  }

  /** The set multibinding of a level's services. */
  static Set<ServiceLifecycle> setOf(Provider... services) {
    Set<ServiceLifecycle> set = new LinkedHashSet<>(services.length);
    for (Provider service : services) {
      set.add((ServiceLifecycle) service.get());
    }
    return Collections.unmodifiableSet(set);
  }

  /** The DispatchingAndroidInjector of a level, from its map of class to injector factory. */
  static DispatchingAndroidInjector<Object> dispatchingInjector(
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories) {
    return DispatchingAndroidInjector_Factory.newInstance(
        (Map) injectorFactories, Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfAndroidInjectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
    map.put(MainActivity.class, () -> (MainActivitySubcomponent.Builder) activity ->
        (MainActivitySubcomponent) instance -> PresenterBaseFragmentActivityInjector.injectPresenter(instance,
            DoubleCheck.lazy((Provider) MainPresenterFactory.create(contextProvider, loginModelProvider, pantherSettingsProvider, (Provider<SipController>) sipServiceProvider, halInfoProvider))));
    map.put(ActivationFragment.class, () -> (ActivationFragmentSubcomponent.Builder) fragment ->
        (ActivationFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
            DoubleCheck.lazy((Provider) ActivationPresenterFactory.create(contextProvider, (Provider<SipController>) sipServiceProvider, loginModelProvider, halInfoProvider, pantherSettingsProvider))));
    map.put(LoginFragment.class, () -> (LoginFragmentSubcomponent.Builder) fragment ->
        (LoginFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
            DoubleCheck.lazy((Provider) LoginPresenterFactory.newInstance(contextProvider, (Provider<LoginCallback>) loginServiceProvider, loginModelProvider, pantherSettingsProvider, (Provider<ExportLogService>) exportLogServiceProvider, activityRefProvider))));
    map.put(RegisterFragment.class, () -> (RegisterFragmentSubcomponent.Builder) fragment ->
        (RegisterFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
            DoubleCheck.lazy((Provider) RegisterPresenterFactory.newInstance(contextProvider, (Provider<LoginCallback>) loginServiceProvider, loginModelProvider))));
    map.put(FindPasswordFragment.class, () -> (FindPasswordFragmentSubcomponent.Builder) fragment ->
        (FindPasswordFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
            DoubleCheck.lazy((Provider) FindPasswordPresenterFactory.create(contextProvider))));
    map.put(PrivacyFragment.class, () -> (PrivacyFragmentSubcomponent.Builder) fragment ->
        (PrivacyFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
            DoubleCheck.lazy((Provider) PrivacyPresenterFactory.newInstance(contextProvider))));
    map.put(InputSourceFragment.class, () -> (InputSourceFragmentSubcomponent.Builder) fragment ->
        (InputSourceFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
            DoubleCheck.lazy((Provider) InputSourcePresenterFactory.create(contextProvider, halInfoProvider, (Provider<MdaCallback>) mdaServiceProvider))));
    map.put(DMClientService.class, () -> (DMClientServiceSubcomponent.Builder) service ->
        (DMClientServiceSubcomponent) new DMClientServiceMembersInjector(
            (Provider) DMClientPresenterFactory.create(contextProvider, loginModelProvider))::injectMembers);
    return map;
  }

  @Override
  public MeetingComponentFactory createMeetingComponent(UserSessionState startMeetingContextHolder) {
    Preconditions.checkNotNull(startMeetingContextHolder);
    throw new UnsupportedOperationException("the user level comes with its services");
  }

  @Override
  public ServiceLifecycle getService() {
    return serviceProvider.get();
  }

  @Override
  public void inject(MainApplication application) {
  }

  @Override
  public void inject(DispatchingInjectorHolder holder) {
    DispatchingInjectorMembersInjector.injectDispatchingInjector(holder, dispatchingInjector(mapOfAndroidInjectorFactories()));
  }

  public static final class Builder {
    private ActivityLifecycleTracker activityLifecycleTracker;

    private AppBuildInfo appBuildInfo;

    private Builder() {
    }

    public Builder activityLifecycleTracker(ActivityLifecycleTracker activityLifecycleTracker) {
      this.activityLifecycleTracker = Preconditions.checkNotNull(activityLifecycleTracker);
      return this;
    }

    public Builder appBuildInfo(AppBuildInfo appBuildInfo) {
      this.appBuildInfo = Preconditions.checkNotNull(appBuildInfo);
      return this;
    }

    public MainComponent build() {
      Preconditions.checkBuilderRequirement(activityLifecycleTracker, ActivityLifecycleTracker.class);
      Preconditions.checkBuilderRequirement(appBuildInfo, AppBuildInfo.class);
      return new DaggerAppComponent(activityLifecycleTracker, appBuildInfo);
    }
  }
}
