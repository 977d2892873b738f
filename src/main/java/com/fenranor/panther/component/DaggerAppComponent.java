/*
 * Builds the app's object graph in three nested levels: the app level made by Builder.build(), a
 * signed-in user level made by createMeetingComponent(UserSessionState), and a meeting level made
 * from a user level with a MeetingInfo. Each level's initialize() turns its inputs into providers,
 * wrapping most in DoubleCheck so each binding is made once per level object. It passes earlier
 * providers into later factories, so assignment order is dependency order. Each level offers
 * getService(), a ServiceLifecycle over its service set, and inject(holder), which gives a
 * DispatchingInjectorHolder a fresh class-keyed DispatchingAndroidInjector. Inner levels read the
 * outer levels' providers directly, so app singletons are shared by every user and meeting level.
 */
package com.fenranor.panther.component;

import com.fenranor.panther.MainApplication;
import com.fenranor.panther.alert.AlertManager;
import com.fenranor.panther.alert.AppBuildInfo;
import com.fenranor.panther.alert.ServiceModuleFactory;
import com.fenranor.panther.alert.text.AlertText;
import com.fenranor.panther.alert.text.ServiceDaggerModuleFactory;
import com.fenranor.panther.auth.ConferenceCallback;
import com.fenranor.panther.call.CallManager;
import com.fenranor.panther.call.CoreModuleFactory;
import com.fenranor.panther.dagger.BaseDialogFragmentMembersInjector;
import com.fenranor.panther.dagger.injector.DispatchingInjectorHolder;
import com.fenranor.panther.dagger.injector.DispatchingInjectorMembersInjector;
import com.fenranor.panther.di.component.CallFragmentInjector;
import com.fenranor.panther.di.component.CallReceiveFragmentInjector;
import com.fenranor.panther.di.component.ChangePasswordFragmentInjector;
import com.fenranor.panther.di.component.HomeActivityInjector;
import com.fenranor.panther.di.component.HomeMenuFragmentInjector;
import com.fenranor.panther.di.component.JoinMeetingFragmentInjector;
import com.fenranor.panther.di.component.MeetingScheduleFragmentInjector;
import com.fenranor.panther.di.component.MeetingSettingFragmentInjector;
import com.fenranor.panther.di.component.MoreFragmentInjector;
import com.fenranor.panther.di.component.ParticipantSelectFragmentInjector;
import com.fenranor.panther.di.component.SipInitFragmentInjector;
import com.fenranor.panther.di.component.SubscribeMeetingFragmentInjector;
import com.fenranor.panther.di.executor.ExecutorModuleProvideBackgroundSchedulerFactory;
import com.fenranor.panther.di.executor.ExecutorModuleProvideSchedulerFactory;
import com.fenranor.panther.di.executor.ExecutorProvider;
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
import com.fenranor.panther.di.meeting.HandsUpBubbleFragmentSubcomponent;
import com.fenranor.panther.di.meeting.KeyboardFragmentSubcomponent;
import com.fenranor.panther.di.meeting.LeftTriggerButtonFragmentSubcomponent;
import com.fenranor.panther.di.meeting.LocalVideoFragmentSubcomponent;
import com.fenranor.panther.di.meeting.MediaQualityFragmentSubcomponent;
import com.fenranor.panther.di.meeting.MeetingActivitySubcomponent;
import com.fenranor.panther.di.meeting.MeetingMenuFragmentSubcomponent;
import com.fenranor.panther.di.meeting.RightTriggerButtonFragmentSubcomponent;
import com.fenranor.panther.di.meeting.SettingFragmentSubcomponent;
import com.fenranor.panther.di.meeting.SharePublishFragmentSubcomponent;
import com.fenranor.panther.di.meeting.ShareSubscribeFragmentSubcomponent;
import com.fenranor.panther.di.meeting.StatusBarFragmentSubcomponent;
import com.fenranor.panther.di.meeting.VideoFragmentSubcomponent;
import com.fenranor.panther.di.meeting.ViewModeFragmentSubcomponent;
import com.fenranor.panther.lib.maxme.contact.ContactService2;
import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine;
import com.fenranor.panther.media.EngineModuleFactory;
import com.fenranor.panther.media.MediaSettings;
import com.fenranor.panther.model.action.ScheduleFetchState;
import com.fenranor.panther.model.action.SubscribeModuleFactory;
import com.fenranor.panther.model.app.login.LoginModel;
import com.fenranor.panther.model.app.login.LoginModuleFactory;
import com.fenranor.panther.model.app.mda.HALInfo;
import com.fenranor.panther.model.app.mda.HALInfoFactory;
import com.fenranor.panther.model.contacts.ContactStore;
import com.fenranor.panther.model.contacts.ContactsModuleFactory;
import com.fenranor.panther.model.meeting.LocalMediaToggles;
import com.fenranor.panther.model.meeting.MediaQualitySource;
import com.fenranor.panther.model.meeting.MeetingEventsFactory;
import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.model.meeting.MeetingInfoFactory;
import com.fenranor.panther.model.meeting.MeetingStatusFactory;
import com.fenranor.panther.model.meeting.MeetingType;
import com.fenranor.panther.model.meeting.subscription.MeetingSubscriptionFactory;
import com.fenranor.panther.model.meeting.subscription.MeetingUiState;
import com.fenranor.panther.model.schedule.AudioModuleFactory;
import com.fenranor.panther.model.schedule.ScheduleManager;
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
import com.fenranor.panther.module.meetingstate.MeetingStateModuleFactory;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.module.network.NetworkModuleFactory;
import com.fenranor.panther.module.network.RecordingState;
import com.fenranor.panther.service.ServiceLifecycle;
import com.fenranor.panther.service.activity.ActivityTrackerFactory;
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
import com.fenranor.panther.service.factory.call.ServiceComponentFactory;
import com.fenranor.panther.service.layout.LayoutFactory;
import com.fenranor.panther.service.mda.MdaCallback;
import com.fenranor.panther.service.mda.MdaServiceFactory;
import com.fenranor.panther.service.mediaquality.MediaQualityServiceFactory;
import com.fenranor.panther.service.meeting.MeetingServiceFactory;
import com.fenranor.panther.service.meeting.ModuleServiceFactory;
import com.fenranor.panther.service.persistent.PantherSettings;
import com.fenranor.panther.service.persistent.TempPersistentFactory;
import com.fenranor.panther.service.sharing.SipFactory;
import com.fenranor.panther.service.user.auth.AuthServiceFactory;
import com.fenranor.panther.service.user.call.CallServiceFactory;
import com.fenranor.panther.service.user.call.CallWindowServiceFactory;
import com.fenranor.panther.service.user.contacts.ContactServiceFactory;
import com.fenranor.panther.service.user.meetingschedule.MeetingScheduleServiceFactory;
import com.fenranor.panther.service.window.WindowViewServiceFactory;
import com.fenranor.panther.sip.callback.SipEngineWrapper;
import com.fenranor.panther.thread.ScheduledExecutorFactory;
import com.fenranor.panther.thread.SecondaryScheduledExecutorFactory;
import com.fenranor.panther.thread.ThreadExecutors;
import com.fenranor.panther.ui.PresenterBaseFragmentActivityInjector;
import com.fenranor.panther.ui.PresenterBaseFragmentInjector;
import com.fenranor.panther.ui.home.HomeActivity;
import com.fenranor.panther.ui.home.HomePresenterFactory;
import com.fenranor.panther.ui.home.call.CallFragment;
import com.fenranor.panther.ui.home.call.CallFragmentMembersInjector;
import com.fenranor.panther.ui.home.call.CallPresenterFactory;
import com.fenranor.panther.ui.home.call.contact.ContactPresenterFactory;
import com.fenranor.panther.ui.home.call.history.CallHistoryPresenterFactory;
import com.fenranor.panther.ui.home.call.receive.CallReceiveFragment;
import com.fenranor.panther.ui.home.call.receive.CallReceivePresenterFactory;
import com.fenranor.panther.ui.home.call.receive.CallReceiverFactory;
import com.fenranor.panther.ui.home.homemenu.HomeMenuFragment;
import com.fenranor.panther.ui.home.homemenu.HomeMenuPresenterFactory;
import com.fenranor.panther.ui.home.join.JoinMeetingFragment;
import com.fenranor.panther.ui.home.join.JoinPresenterFactory;
import com.fenranor.panther.ui.home.more.MoreFragment;
import com.fenranor.panther.ui.home.more.MoreFragmentMembersInjector;
import com.fenranor.panther.ui.home.more.MoreMenuDataFactory;
import com.fenranor.panther.ui.home.more.meetingsetting.MeetingSettingFragment;
import com.fenranor.panther.ui.home.more.meetingsetting.MeetingSettingFragmentMembersInjector;
import com.fenranor.panther.ui.home.more.meetingsetting.MeetingSettingPresenterFactory;
import com.fenranor.panther.ui.home.schedule.MeetingScheduleFragment;
import com.fenranor.panther.ui.home.schedule.MeetingSchedulePresenterFactory;
import com.fenranor.panther.ui.home.sipinit.SipInitFragment;
import com.fenranor.panther.ui.home.sipinit.SipInitPresenterFactory;
import com.fenranor.panther.ui.home.subscribe.SubscribeMeetingFragment;
import com.fenranor.panther.ui.home.subscribe.SubscribePresenterFactory;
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
import com.fenranor.panther.ui.meeting.MeetingActivity;
import com.fenranor.panther.ui.meeting.MeetingPresenterFactory;
import com.fenranor.panther.ui.meeting.addmeetingtime.AddMeetingTimePresenterFactory;
import com.fenranor.panther.ui.meeting.callcontact.InviteCallPresenterFactory;
import com.fenranor.panther.ui.meeting.localvideo.LocalVideoFragment;
import com.fenranor.panther.ui.meeting.localvideo.LocalVideoPresenterFactory;
import com.fenranor.panther.ui.meeting.screenshare.ScreenShareLayoutPresenterFactory;
import com.fenranor.panther.ui.meeting.screenshare.ScreenSharePresenterFactory;
import com.fenranor.panther.ui.meeting.screenshare.SharePublishFragment;
import com.fenranor.panther.ui.meeting.screenshare.ShareSubscribeFragment;
import com.fenranor.panther.ui.meeting.video.VideoFragment;
import com.fenranor.panther.ui.meeting.video.VideoPresenterFactory;
import com.fenranor.panther.ui.meeting.window.keyboard.KeyboardFragment;
import com.fenranor.panther.ui.meeting.window.keyboard.KeyboardFragmentMembersInjector;
import com.fenranor.panther.ui.meeting.window.keyboard.KeyboardPresenterFactory;
import com.fenranor.panther.ui.meeting.window.keyboard.KeyboardWindowPresenterFactory;
import com.fenranor.panther.ui.meeting.window.main.MainViewPresenterFactory;
import com.fenranor.panther.ui.meeting.window.meetingcontrol.MeetingControlPresenterFactory;
import com.fenranor.panther.ui.meeting.window.member.MeetingMemberPresenterFactory;
import com.fenranor.panther.ui.meeting.window.menu.MeetingMenuFactory;
import com.fenranor.panther.ui.meeting.window.menu.MeetingMenuFragment;
import com.fenranor.panther.ui.meeting.window.menu.MeetingMenuFragmentInjector;
import com.fenranor.panther.ui.meeting.window.menu.MeetingMenuPresenterFactory;
import com.fenranor.panther.ui.meeting.window.quality.MediaQualityFragment;
import com.fenranor.panther.ui.meeting.window.quality.MediaQualityFragmentMembersInjector;
import com.fenranor.panther.ui.meeting.window.quality.MediaQualityPresenterFactory;
import com.fenranor.panther.ui.meeting.window.quality.MediaQualityViewPresenterFactory;
import com.fenranor.panther.ui.meeting.window.setting.SettingConfigFactory;
import com.fenranor.panther.ui.meeting.window.setting.SettingFragment;
import com.fenranor.panther.ui.meeting.window.setting.SettingFragment_MembersInjector;
import com.fenranor.panther.ui.meeting.window.setting.SettingPresenterFactory;
import com.fenranor.panther.ui.meeting.window.statusbar.MeetingStatusBarPresenterFactory;
import com.fenranor.panther.ui.meeting.window.statusbar.StatusBarFragment;
import com.fenranor.panther.ui.meeting.window.statusbar.StatusBarFragment_MembersInjector;
import com.fenranor.panther.ui.meeting.window.statusbar.StatusBarPresenterFactory;
import com.fenranor.panther.ui.meeting.window.tip.bubble.HandsUpBubbleFragment;
import com.fenranor.panther.ui.meeting.window.tip.bubble.HandsUpBubbleFragment_MembersInjector;
import com.fenranor.panther.ui.meeting.window.tip.bubble.HandsUpBubblePresenterFactory;
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerButtonFragment_MembersInjector;
import com.fenranor.panther.ui.meeting.window.trigger.side.left.LeftTriggerButtonFactory;
import com.fenranor.panther.ui.meeting.window.trigger.side.left.LeftTriggerButtonFragment;
import com.fenranor.panther.ui.meeting.window.trigger.side.left.LeftTriggerFactory;
import com.fenranor.panther.ui.meeting.window.trigger.side.right.RightTriggerButtonFactory;
import com.fenranor.panther.ui.meeting.window.trigger.side.right.RightTriggerButtonFragment;
import com.fenranor.panther.ui.meeting.window.trigger.side.right.RightTriggerFactory;
import com.fenranor.panther.ui.meeting.window.viewModel.ViewModeFragment;
import com.fenranor.panther.ui.meeting.window.viewModel.ViewModeFragment_MembersInjector;
import com.fenranor.panther.ui.meeting.window.viewModel.ViewModePresenterFactory;
import com.fenranor.panther.ui.widgets.alert.AlertDialog;
import com.fenranor.panther.ui.widgets.alert.AlertDialogFactory;
import com.fenranor.panther.ui.widgets.changepassword.ChangePasswordFragment;
import com.fenranor.panther.ui.widgets.changepassword.ChangePasswordPresenterFactory;
import com.fenranor.panther.ui.widgets.selectcontact.ParticipantSelectFragment;

import android.app.Activity;
import android.content.Context;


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
  // The context, weak activity reference and visibility stream providers are all built from this
  // tracker in initialize(); the Builder refuses to build without it.
  private final ActivityLifecycleTracker activityLifecycleTracker;

  private final AppBuildInfo appBuildInfo;

  // One pool holder feeds all three app-level thread bindings (service thread, worker thread and
  // scheduler).
  private final ThreadPools threadPools = new ThreadPools();

  // Source of the four engine bindings (auth, SIP, contact and meeting), each built together with
  // the context provider.
  private final EngineFactory engineFactory = new EngineFactory();

  // Shared by the app-level and user-level service groups; the meeting level builds its own
  // MeetingServiceFactory instead.
  private final ServiceFactory serviceFactory = new ServiceFactory();

  // Not wrapped in DoubleCheck, so each get() goes back through
  // LifecycleModuleProvideContextFactory and nothing is cached here.
  private Provider<Context> contextProvider;

  // Unscoped like contextProvider, so no reference is cached in this component; each get() asks
  // the factory again.
  private Provider<WeakReference<Activity>> activityRefProvider;

  // Unscoped and shared by the alert service, the call receive controller, the call window
  // service, the meeting setting presenter, the meeting foreground guard and the window view
  // service.
  private Provider<Observable<Boolean>> visibilityObservableProvider;

  // Both thread providers are DoubleCheck-scoped, so every app-level service that takes them
  // receives the same two executors.
  private Provider<ScheduledExecutorService> serviceThreadProvider;

  private Provider<ScheduledExecutorService> workerThreadProvider;

  // Scheduler form of the app pool; at this level only the net info service receives it.
  private Provider<Scheduler> serviceSchedulerProvider;

  // Built once from engineFactory and the context; besides the login service, the user level's
  // auth service and the find password presenter take it.
  private Provider<ConferenceCallback> authEngineProvider;

  // One SIP engine wrapper shared by all three levels: the login and SIP services here, the call
  // and meeting manager services of the user level, and the media, layout, quality, sharing and
  // video bindings of the meeting level.
  private Provider<SipEngineWrapper> sipEngineProvider;

  // Read only by the user level's contact service.
  private Provider<ContactService2> contactEngineProvider;

  // One meeting engine shared by the schedule, meeting manager and call services of the user level
  // and by the meeting service, layout controller and main view presenter of the meeting level.
  private Provider<IMeetingEngine> meetingEngineProvider;

  // Built from the context alone, so it can be assigned before every service and presenter that
  // reads it across the three levels.
  private Provider<PantherSettings> pantherSettingsProvider;

  private Provider<AlertText> alertTextProvider;

  // One AlertManager shared by the alert dialog, the alert service and the meeting level's main
  // view presenter.
  private Provider<AlertManager> alertManagerProvider;

  private Provider<AlertDialog> alertDialogProvider;

  private Provider<MediaSettings> mediaSettingsProvider;

  private Provider<HALInfo> halInfoProvider;

  private Provider<LoginModel> loginModelProvider;

  // DoubleCheck over the single NetworkMonitor made in initialize(); the two stream providers
  // below read that same instance.
  private Provider<NetworkMonitor> networkMonitorProvider;

  // Unscoped; each get() asks MeetingObservableFactory again for the stream of the shared
  // NetworkMonitor.
  private Provider<Observable<Boolean>> networkAvailableObservableProvider;

  private Provider<Observable<Integer>> networkWifiLevelObservableProvider;

  private Provider<VenueNameState> venueNameStateProvider;

  private Provider<LayoutTypeState> layoutTypeStateProvider;

  // Raw Provider, like the other service fields: where a typed provider is needed it is cast, as
  // with Provider<SipController> or Provider<LoginCallback>, and such a cast is unchecked, so a
  // type mismatch only shows when the value is used.
  private Provider alertServiceProvider;

  private Provider loginServiceProvider;

  // Cast to Provider<SipController> in the main activity and activation entries, so the object it
  // yields has to implement SipController.
  private Provider sipServiceProvider;

  private Provider exportLogServiceProvider;

  private Provider mdaServiceProvider;

  private Provider appConfigServiceProvider;

  private Provider netInfoServiceProvider;

  private Provider crashHandlerServiceProvider;

  // A lambda, not DoubleCheck: each get() builds a new set, though its members are the same scoped
  // service instances each time.
  private Provider<Set<ServiceLifecycle>> serviceSetProvider;

  // The app level's single ServiceLifecycle, built once by DoubleCheck and handed out by
  // getService().
  private Provider<ServiceLifecycle> serviceProvider;

  // Private, so Builder.build() is the only caller, and it checks both inputs before calling.
  private DaggerAppComponent(ActivityLifecycleTracker activityLifecycleTracker,
      AppBuildInfo appBuildInfo) {
    this.activityLifecycleTracker = activityLifecycleTracker;
    this.appBuildInfo = appBuildInfo;
    // Has to run after both fields are set, because the lifecycle providers are built from
    // activityLifecycleTracker.
    initialize();
  }

  // Entry point; set both inputs on the Builder before calling build().
  public static Builder builder() {
    return new Builder();
  }

  // Assigns every app-level provider. Factories receive provider objects, not values, so a
  // provider must be assigned before any later line passes it on; passing a field above its
  // assignment would give the factory null. Apart from the plain objects made with new on these
  // lines, DoubleCheck defers each binding to its first get().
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
    // Depends only on the context, which is why it can be assigned ahead of the services and
    // presenters that read it.
    this.pantherSettingsProvider = DoubleCheck.provider(TempPersistentFactory.create(contextProvider));
    // The AlertText object is made here, eagerly, and handed to the factory; DoubleCheck then
    // caches the factory's first result.
    this.alertTextProvider = DoubleCheck.provider(ServiceDaggerModuleFactory.create(new AlertText()));
    this.alertManagerProvider = DoubleCheck.provider(ServiceModuleFactory.create(new AlertManager()));
    // Takes alertManagerProvider, so this line has to follow the one above it.
    this.alertDialogProvider = DoubleCheck.provider(AlertDialogFactory.create(contextProvider, alertManagerProvider));
    this.mediaSettingsProvider = DoubleCheck.provider(EngineModuleFactory.create(new MediaSettings()));
    this.halInfoProvider = DoubleCheck.provider(HALInfoFactory.create(new HALInfo()));
    this.loginModelProvider = DoubleCheck.provider(LoginModuleFactory.create(new LoginModel()));
    // One monitor instance feeds three providers; only networkMonitorProvider is
    // DoubleCheck-scoped, while the available and wifi level stream providers call their factories
    // on each get().
    NetworkMonitor networkMonitor = new NetworkMonitor();
    this.networkMonitorProvider = DoubleCheck.provider(MeetingModuleFactory.create(networkMonitor));
    this.networkAvailableObservableProvider = MeetingObservableFactory.create(networkMonitor);
    this.networkWifiLevelObservableProvider = MeetingIntObservableFactory.create(networkMonitor);
    this.venueNameStateProvider = DoubleCheck.provider(ColorModuleFactory.create(new VenueNameState()));
    this.layoutTypeStateProvider = DoubleCheck.provider(ColorItemFactory.create(new LayoutTypeState()));

    // The services come after every model and engine provider they take. Each is
    // DoubleCheck-scoped, so the eight entries of the set below resolve to one instance each
    // however often the set is rebuilt.
    this.alertServiceProvider = DoubleCheck.provider(AlertServiceFactory.create(contextProvider, serviceThreadProvider, workerThreadProvider, alertDialogProvider, activityRefProvider, visibilityObservableProvider, alertManagerProvider));
    // The user level (auth, schedule, meeting manager, call, contact) and the meeting level
    // (meeting service, layout controller) also take this provider, so they all see the app's one
    // login service.
    this.loginServiceProvider = DoubleCheck.provider(LoginServiceFactory.create(serviceThreadProvider, workerThreadProvider, contextProvider, activityRefProvider, loginModelProvider, authEngineProvider, pantherSettingsProvider, alertTextProvider, sipEngineProvider, networkMonitorProvider));
    this.sipServiceProvider = DoubleCheck.provider(SipServiceFactory.create(serviceThreadProvider, workerThreadProvider, contextProvider, loginModelProvider, sipEngineProvider, pantherSettingsProvider, networkMonitorProvider, mediaSettingsProvider, networkAvailableObservableProvider, halInfoProvider));
    this.exportLogServiceProvider = DoubleCheck.provider(ExportLogServiceFactory.create(serviceThreadProvider, workerThreadProvider, pantherSettingsProvider, contextProvider));
    this.mdaServiceProvider = DoubleCheck.provider(MdaServiceFactory.create(serviceThreadProvider, workerThreadProvider, contextProvider, pantherSettingsProvider, halInfoProvider, loginModelProvider));
    this.appConfigServiceProvider = DoubleCheck.provider(AppServiceFactory.create(serviceThreadProvider, workerThreadProvider, contextProvider, pantherSettingsProvider, venueNameStateProvider, alertTextProvider, mediaSettingsProvider));
    // The only app service given serviceSchedulerProvider as well as the two executors.
    this.netInfoServiceProvider = DoubleCheck.provider(NetInfoServiceFactory.create(serviceThreadProvider, workerThreadProvider, serviceSchedulerProvider, contextProvider, networkMonitorProvider));
    this.crashHandlerServiceProvider = DoubleCheck.provider(ActivityServiceHelperFactory.create(activityRefProvider, contextProvider, serviceThreadProvider, workerThreadProvider));
    // Lazy: setOf runs only when a get() reaches this lambda, and that is when the eight services
    // are first fetched along this path. The argument order is the iteration order of the
    // resulting set.
    this.serviceSetProvider = () -> setOf(alertServiceProvider, loginServiceProvider, sipServiceProvider, exportLogServiceProvider, mdaServiceProvider, appConfigServiceProvider, netInfoServiceProvider, crashHandlerServiceProvider);
    // Takes the set provider rather than a set, so no service is fetched on this line; the set is
    // built only when a get() reaches serviceSetProvider.
    this.serviceProvider = DoubleCheck.provider(ServiceSetFactory.create(serviceFactory, serviceThreadProvider, workerThreadProvider, serviceSetProvider));
  }

  /** The set multibinding of a level's services. */
  static Set<ServiceLifecycle> setOf(Provider... services) {
    // Sized to the provider count and insertion-ordered, so iteration follows argument order; two
    // providers yielding the same object collapse into one entry, so the set may hold fewer
    // elements than arguments.
    Set<ServiceLifecycle> set = new LinkedHashSet<>(services.length);
    for (Provider service : services) {
      // Each get() makes or fetches the service; a result that is not a ServiceLifecycle throws
      // ClassCastException here, while a null result is added as a null element.
      set.add((ServiceLifecycle) service.get());
    }
    // Callers receive a read-only view; add or remove on it throws UnsupportedOperationException.
    return Collections.unmodifiableSet(set);
  }

  /** The DispatchingAndroidInjector of a level, from its map of class to injector factory. */
  static DispatchingAndroidInjector<Object> dispatchingInjector(
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories) {
    // The class-keyed map goes in through a raw cast and the string-keyed map is empty, so the
    // dispatching injector finds its factory by class only.
    return DispatchingAndroidInjector_Factory.newInstance(
        (Map) injectorFactories, Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Builds a new map on every call. Each value is a Provider returning a builder lambda; the
  // builder ignores its argument and returns an injector lambda that sets the presenter. For
  // example, injecting a LoginFragment looks up LoginFragment.class, builds with the fragment, and
  // the resulting injector gives the fragment a Lazy over LoginPresenterFactory.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfAndroidInjectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
    // DoubleCheck.lazy wraps an unscoped presenter factory, so one injection gets a Lazy that
    // makes the presenter on its first get() and keeps it; each new activity instance gets its own
    // Lazy and so its own presenter.
    map.put(MainActivity.class, () -> (MainActivitySubcomponent.Builder) activity ->
        (MainActivitySubcomponent) instance -> PresenterBaseFragmentActivityInjector.injectPresenter(instance,
            DoubleCheck.lazy((Provider) MainPresenterFactory.create(contextProvider, loginModelProvider, pantherSettingsProvider, (Provider<SipController>) sipServiceProvider, halInfoProvider))));
    // Same five bindings as the MainActivity entry in a different order; the argument order must
    // match the factory's create signature, which differs between presenters.
    map.put(ActivationFragment.class, () -> (ActivationFragmentSubcomponent.Builder) fragment ->
        (ActivationFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
            DoubleCheck.lazy((Provider) ActivationPresenterFactory.create(contextProvider, (Provider<SipController>) sipServiceProvider, loginModelProvider, halInfoProvider, pantherSettingsProvider))));
    // The login service goes in as a LoginCallback and the export log service as an
    // ExportLogService, both unchecked casts of raw providers.
    map.put(LoginFragment.class, () -> (LoginFragmentSubcomponent.Builder) fragment ->
        (LoginFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
            DoubleCheck.lazy((Provider) LoginPresenterFactory.newInstance(contextProvider, (Provider<LoginCallback>) loginServiceProvider, loginModelProvider, pantherSettingsProvider, (Provider<ExportLogService>) exportLogServiceProvider, activityRefProvider))));
    map.put(RegisterFragment.class, () -> (RegisterFragmentSubcomponent.Builder) fragment ->
        (RegisterFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
            DoubleCheck.lazy((Provider) RegisterPresenterFactory.newInstance(contextProvider, (Provider<LoginCallback>) loginServiceProvider, loginModelProvider))));
    map.put(FindPasswordFragment.class, () -> (FindPasswordFragmentSubcomponent.Builder) fragment ->
        (FindPasswordFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
            DoubleCheck.lazy((Provider) FindPasswordPresenterFactory.create(contextProvider, authEngineProvider))));
    map.put(PrivacyFragment.class, () -> (PrivacyFragmentSubcomponent.Builder) fragment ->
        (PrivacyFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
            DoubleCheck.lazy((Provider) PrivacyPresenterFactory.newInstance(contextProvider))));
    map.put(InputSourceFragment.class, () -> (InputSourceFragmentSubcomponent.Builder) fragment ->
        (InputSourceFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
            DoubleCheck.lazy((Provider) InputSourcePresenterFactory.create(contextProvider, halInfoProvider, (Provider<MdaCallback>) mdaServiceProvider))));
    // The only entry at this level injected through a MembersInjector instead of a Lazy presenter;
    // the method reference to injectMembers serves as the subcomponent.
    map.put(DMClientService.class, () -> (DMClientServiceSubcomponent.Builder) service ->
        (DMClientServiceSubcomponent) new DMClientServiceMembersInjector(
            (Provider) DMClientPresenterFactory.create(contextProvider, loginModelProvider))::injectMembers);
    return map;
  }

  // Opens a user level bound to the given session state; each call returns a new UserComponentImpl
  // with its own executors and scoped services, while the app-level singletons are shared.
  @Override
  public MeetingComponentFactory createMeetingComponent(UserSessionState startMeetingContextHolder) {
    // A null session state throws NullPointerException here, before any user-level provider is
    // built.
    Preconditions.checkNotNull(startMeetingContextHolder);
    return new UserComponentImpl(startMeetingContextHolder);
  }

  @Override
  public ServiceLifecycle getService() {
    // serviceProvider is DoubleCheck-scoped, so every call returns the same group object.
    return serviceProvider.get();
  }

  @Override
  public void inject(MainApplication application) {
  }

  @Override
  public void inject(DispatchingInjectorHolder holder) {
    // A fresh map and dispatching injector are made per call, but the providers inside are the
    // component's fields, so scoped bindings stay single per level.
    DispatchingInjectorMembersInjector.injectDispatchingInjector(holder, dispatchingInjector(mapOfAndroidInjectorFactories()));
  }

  /** The signed-in user's level: its services, HomeActivity and its fragments. */
  private final class UserComponentImpl implements MeetingComponentFactory {
    /**
     * Kept for getParentComponent() and wrapped, unscoped, as userSessionStateProvider.
     */
    private final UserSessionState userSessionState;

    /**
     * Per-user source of this level's two executors, separate from the app's threadPools.
     */
    private final ExecutorProvider executorProvider = new ExecutorProvider();

    private Provider<ScheduledExecutorService> userServiceThreadProvider;

    private Provider<ScheduledExecutorService> userWorkerThreadProvider;

    /**
     * Handed to most user-level and meeting-level bindings; meeting levels reach it through their
     * user reference.
     */
    private Provider<UserSessionState> userSessionStateProvider;

    /**
     * One CallManager per user level, shared by the meeting manager, call, call receiver and call
     * window bindings and by the home presenter.
     */
    private Provider<CallManager> callManagerProvider;

    private Provider<ScheduleManager> scheduleManagerProvider;

    private Provider<ScheduleFetchState> scheduleFetchStateProvider;

    /**
     * One contact store per user level, read by the contact and call window services, the contact
     * and history presenters, and the meeting level's member presenter.
     */
    private Provider<ContactStore> contactStoreProvider;

    private Provider authServiceProvider;

    private Provider meetingScheduleServiceProvider;

    /**
     * Read by most user-level presenters and by several meeting-level bindings through the user
     * reference, so every meeting of one user sees the same instance.
     */
    private Provider meetingManagerProvider;

    private Provider callServiceProvider;

    private Provider contactServiceProvider;

    /**
     * DoubleCheck-scoped, so the CallReceiveFragment entry and callReceiveControllerProvider share
     * one receiver per user level.
     */
    private Provider callReceiverProvider;

    private Provider callReceiveControllerProvider;

    private Provider callWindowServiceProvider;

    private Provider<ServiceLifecycle> userServiceProvider;

    /**
     * Only the outer component's createMeetingComponent calls this; the session state has to be
     * stored before initialize() wraps it.
     */
    private UserComponentImpl(UserSessionState userSessionState) {
      this.userSessionState = userSessionState;
      initialize();
    }

    /**
     * Order is dependency order: the schedule service precedes the meeting manager, which precedes
     * the call service, which precedes the contact, call receiver and call window bindings, each
     * handed to the next. Moving a line above a provider it reads would give that factory null.
     */
    private void initialize() {
      this.userServiceThreadProvider = DoubleCheck.provider(ExecutorModuleProvideSchedulerFactory.create(executorProvider));
      this.userWorkerThreadProvider = DoubleCheck.provider(ExecutorModuleProvideBackgroundSchedulerFactory.create(executorProvider));
      // The one binding here built from a constructor argument; it is left without DoubleCheck.
      this.userSessionStateProvider = MeetingStateModuleFactory.create(userSessionState);
      this.callManagerProvider = DoubleCheck.provider(CoreModuleFactory.create(new CallManager()));
      this.scheduleManagerProvider = DoubleCheck.provider(AudioModuleFactory.create(new ScheduleManager()));
      this.scheduleFetchStateProvider = DoubleCheck.provider(SubscribeModuleFactory.create(new ScheduleFetchState()));
      this.contactStoreProvider = DoubleCheck.provider(ContactsModuleFactory.create(new ContactStore()));
      // Mixes this level's executors with app-level providers; the outer fields are reachable
      // because this is an inner class of the component.
      this.authServiceProvider = DoubleCheck.provider(AuthServiceFactory.create(userServiceThreadProvider, userWorkerThreadProvider, contextProvider, userSessionStateProvider, authEngineProvider, loginServiceProvider, pantherSettingsProvider));
      this.meetingScheduleServiceProvider = DoubleCheck.provider(MeetingScheduleServiceFactory.create(userServiceThreadProvider, userWorkerThreadProvider, contextProvider, meetingEngineProvider, scheduleManagerProvider, networkAvailableObservableProvider, loginServiceProvider));
      this.meetingManagerProvider = DoubleCheck.provider(ServiceComponentFactory.create(userServiceThreadProvider, userWorkerThreadProvider, contextProvider, networkMonitorProvider, userSessionStateProvider, sipEngineProvider, meetingEngineProvider, scheduleFetchStateProvider, meetingScheduleServiceProvider, alertTextProvider, callManagerProvider, networkAvailableObservableProvider, loginServiceProvider));
      this.callServiceProvider = DoubleCheck.provider(CallServiceFactory.create(contextProvider, userServiceThreadProvider, userWorkerThreadProvider, userSessionStateProvider, callManagerProvider, sipEngineProvider, meetingEngineProvider, meetingManagerProvider, venueNameStateProvider, loginServiceProvider));
      this.contactServiceProvider = DoubleCheck.provider(ContactServiceFactory.create(userServiceThreadProvider, userWorkerThreadProvider, contextProvider, userSessionStateProvider, contactEngineProvider, contactStoreProvider, callServiceProvider, alertTextProvider, meetingManagerProvider, loginServiceProvider));
      this.callReceiverProvider = DoubleCheck.provider(CallReceiverFactory.create(contextProvider, callManagerProvider, sipEngineProvider, userSessionStateProvider, callServiceProvider));
      // Takes callReceiverProvider, assigned on the line above.
      this.callReceiveControllerProvider = DoubleCheck.provider(CallReceivePresenterFactory.create(contextProvider, visibilityObservableProvider, callReceiverProvider));
      this.callWindowServiceProvider = DoubleCheck.provider(CallWindowServiceFactory.create(userServiceThreadProvider, userWorkerThreadProvider, contextProvider, contactStoreProvider, callManagerProvider, callServiceProvider, venueNameStateProvider, callReceiveControllerProvider, visibilityObservableProvider, activityRefProvider));
      // Lazy like the app set: these six services, in this order, are fetched when a get() first
      // reaches the lambda. The call receiver and its controller are not members, so this level's
      // group does not include them.
      Provider<Set<ServiceLifecycle>> userServiceSetProvider = () -> setOf(authServiceProvider, meetingScheduleServiceProvider, meetingManagerProvider, callServiceProvider, contactServiceProvider, callWindowServiceProvider);
      // Fully qualified because the alert package's ServiceModuleFactory is imported under the
      // same simple name.
      this.userServiceProvider = DoubleCheck.provider(com.fenranor.panther.service.factory.ServiceModuleFactory.create(serviceFactory, userServiceThreadProvider, userWorkerThreadProvider, userServiceSetProvider));
    }

    /**
     * Takes no bindings; the CallFragment entry and the meeting level's invite call presenter both
     * use it.
     */
    Provider callPresenterProvider() {
      return CallPresenterFactory.getInstance();
    }

    /**
     * Builds a new unscoped factory on each call, so the CallFragment entry, the
     * ParticipantSelectFragment entry and the meeting level each get their own.
     */
    Provider callContactPresenterProvider() {
      return ContactPresenterFactory.create(contextProvider, contactServiceProvider, meetingManagerProvider, userSessionStateProvider, contactStoreProvider, callServiceProvider);
    }

    /**
     * Same inputs as the contact presenter in a different order; also rebuilt on each call and not
     * cached.
     */
    Provider callHistoryPresenterProvider() {
      return CallHistoryPresenterFactory.create(contextProvider, contactServiceProvider, contactStoreProvider, userSessionStateProvider, callServiceProvider, meetingManagerProvider);
    }

    /**
     * Same shape as the app map, for HomeActivity and its fragments, and likewise rebuilt on each
     * inject call.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfAndroidInjectorFactories() {
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
      map.put(HomeActivity.class, () -> (HomeActivityInjector.HomeActivityInjectorBuilder) activity ->
          (HomeActivityInjector) instance -> PresenterBaseFragmentActivityInjector.injectPresenter(instance,
              DoubleCheck.lazy((Provider) HomePresenterFactory.create(contextProvider, networkAvailableObservableProvider, networkWifiLevelObservableProvider, networkMonitorProvider, userSessionStateProvider, callManagerProvider, scheduleFetchStateProvider, pantherSettingsProvider, loginModelProvider, exportLogServiceProvider))));
      map.put(HomeMenuFragment.class, () -> (HomeMenuFragmentInjector.HomeMenuFragmentInjectorBuilder) fragment ->
          (HomeMenuFragmentInjector) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
              DoubleCheck.lazy((Provider) HomeMenuPresenterFactory.create(contextProvider, meetingManagerProvider, userSessionStateProvider, scheduleFetchStateProvider, networkMonitorProvider))));
      map.put(JoinMeetingFragment.class, () -> (JoinMeetingFragmentInjector.JoinMeetingFragmentInjectorBuilder) fragment ->
          (JoinMeetingFragmentInjector) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
              DoubleCheck.lazy((Provider) JoinPresenterFactory.create(contextProvider, meetingManagerProvider, userSessionStateProvider))));
      // The three helper calls run when the builder runs, so each CallFragment injection gets
      // fresh presenter factories for its MembersInjector.
      map.put(CallFragment.class, () -> (CallFragmentInjector.CallFragmentInjectorBuilder) fragment ->
          (CallFragmentInjector) new CallFragmentMembersInjector(callPresenterProvider(), callContactPresenterProvider(), callHistoryPresenterProvider())::injectMembers);
      // Unlike the neighbouring entries, the Lazy wraps the scoped callReceiverProvider, so every
      // CallReceiveFragment sees the same receiver within this user level.
      map.put(CallReceiveFragment.class, () -> (CallReceiveFragmentInjector.CallReceiveFragmentInjectorBuilder) fragment ->
          (CallReceiveFragmentInjector) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
              DoubleCheck.lazy(callReceiverProvider)));
      map.put(SipInitFragment.class, () -> (SipInitFragmentInjector.SipInitFragmentInjectorBuilder) fragment ->
          (SipInitFragmentInjector) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
              DoubleCheck.lazy((Provider) SipInitPresenterFactory.create(contextProvider, sipServiceProvider, loginModelProvider, loginServiceProvider, pantherSettingsProvider))));
      map.put(MeetingScheduleFragment.class, () -> (MeetingScheduleFragmentInjector.MeetingScheduleFragmentInjectorBuilder) fragment ->
          (MeetingScheduleFragmentInjector) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
              DoubleCheck.lazy((Provider) MeetingSchedulePresenterFactory.create(contextProvider, scheduleManagerProvider, userSessionStateProvider, scheduleFetchStateProvider, meetingScheduleServiceProvider, meetingManagerProvider))));
      map.put(SubscribeMeetingFragment.class, () -> (SubscribeMeetingFragmentInjector.SubscribeMeetingFragmentInjectorBuilder) fragment ->
          (SubscribeMeetingFragmentInjector) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
              DoubleCheck.lazy((Provider) SubscribePresenterFactory.create(contextProvider, meetingManagerProvider, userSessionStateProvider, scheduleFetchStateProvider))));
      // The participant picker reuses the contact presenter binding of the CallFragment entry,
      // through its own fresh factory.
      map.put(ParticipantSelectFragment.class, () -> (ParticipantSelectFragmentInjector.ParticipantSelectFragmentInjectorBuilder) fragment ->
          (ParticipantSelectFragmentInjector) new BaseDialogFragmentMembersInjector(callContactPresenterProvider())::injectMembers);
      map.put(MoreFragment.class, () -> (MoreFragmentInjector.MoreFragmentInjectorBuilder) fragment ->
          (MoreFragmentInjector) new MoreFragmentMembersInjector((Provider) MoreMenuDataFactory.create(contextProvider))::injectMembers);
      map.put(MeetingSettingFragment.class, () -> (MeetingSettingFragmentInjector.MeetingSettingFragmentInjectorBuilder) fragment ->
          (MeetingSettingFragmentInjector) new MeetingSettingFragmentMembersInjector((Provider) MeetingSettingPresenterFactory.create(contextProvider, visibilityObservableProvider, loginServiceProvider, userSessionStateProvider, sipEngineProvider, pantherSettingsProvider, sipServiceProvider, venueNameStateProvider, layoutTypeStateProvider, mediaSettingsProvider))::injectMembers);
      // The auth service is passed raw to the change password presenter factory.
      map.put(ChangePasswordFragment.class, () -> (ChangePasswordFragmentInjector.ChangePasswordFragmentInjectorBuilder) fragment ->
          (ChangePasswordFragmentInjector) new BaseDialogFragmentMembersInjector((Provider) ChangePasswordPresenterFactory.create(contextProvider, authServiceProvider))::injectMembers);
      return map;
    }

    /**
     * Each call makes a new meeting level tied to this user level; the user's scoped services are
     * shared, while the meeting's are fresh.
     */
    @Override
    public MeetingComponent createMeetingComponent(MeetingInfo statusHolder) {
      // A null meeting info throws NullPointerException before any meeting binding is made.
      Preconditions.checkNotNull(statusHolder);
      return new MeetingComponentImpl(this, statusHolder);
    }

    @Override
    public ServiceLifecycle getService() {
      // Cached by DoubleCheck, so repeated calls return one group per user level.
      return userServiceProvider.get();
    }

    @Override
    public void inject(DispatchingInjectorHolder holder) {
      DispatchingInjectorMembersInjector.injectDispatchingInjector(holder, dispatchingInjector(mapOfAndroidInjectorFactories()));
    }

    @Override
    public UserSessionState getParentComponent() {
      // The same instance that userSessionStateProvider wraps.
      return userSessionState;
    }
  }

  /** One meeting's level: its services, windows, MeetingActivity and its fragments. */
  private final class MeetingComponentImpl implements MeetingComponent {
    /**
     * Back reference through which this level reaches user-level providers, such as the meeting
     * manager and call service, and the call presenter helper methods.
     */
    private final UserComponentImpl user;

    private final MeetingInfo meetingInfo;

    /**
     * Supplies this level's two executors, separate from the user and app ones, so each meeting
     * level has its own.
     */
    private final ThreadExecutors threadExecutors = new ThreadExecutors();

    private Provider<ScheduledExecutorService> meetingServiceThreadProvider;

    private Provider<ScheduledExecutorService> meetingWorkerThreadProvider;

    /**
     * This and the next two providers are unscoped views built from the same MeetingInfo passed to
     * the constructor.
     */
    private Provider<MeetingInfo> meetingInfoProvider;

    private Provider<LocalMediaToggles> localMediaTogglesProvider;

    private Provider<Observable<MeetingType>> meetingStateProvider;

    /**
     * One MeetingUiState per meeting level, returned by getMenuInfo() and shared by the meeting
     * presenter and most window presenters.
     */
    private Provider<MeetingUiState> meetingUiStateProvider;

    private Provider<RecordingState> recordingStateProvider;

    private Provider<MediaQualitySource> mediaQualitySourceProvider;

    private Provider meetingServiceProvider;

    private Provider meetingMediaServiceProvider;

    private Provider meetingControllerProvider;

    /**
     * Shared by the setting and media quality presenters, so both receive one poller instance per
     * meeting.
     */
    private Provider mediaQualityPollerProvider;

    private Provider wakeLockServiceProvider;

    private Provider screenSharingControllerProvider;

    private Provider meetingForegroundGuardProvider;

    private Provider mainViewPresenterProvider;

    private Provider viewModePresenterProvider;

    private Provider memberPresenterProvider;

    private Provider meetingControlPresenterProvider;

    private Provider addMeetingTimePresenterProvider;

    private Provider menuPresenterProvider;

    private Provider statusBarPresenterProvider;

    private Provider keyboardPresenterProvider;

    private Provider settingPresenterProvider;

    private Provider mediaQualityPresenterProvider;

    private Provider leftTriggerPresenterProvider;

    private Provider rightTriggerPresenterProvider;

    private Provider handsUpBubblePresenterProvider;

    private Provider windowViewServiceProvider;

    private Provider<ServiceLifecycle> meetingServiceGroupProvider;

    /**
     * Stores both fields before initialize(), which reads meetingInfo and the user's providers.
     */
    private MeetingComponentImpl(UserComponentImpl user, MeetingInfo meetingInfo) {
      this.user = user;
      this.meetingInfo = meetingInfo;
      initialize();
    }

    /**
     * Four stages in dependency order: executors and state, then services, then presenters, then
     * the window service that takes the presenters. For instance menuPresenterProvider takes the
     * main view, view mode, member, control and add-time presenters, so all five are assigned
     * first.
     */
    private void initialize() {
      this.meetingServiceThreadProvider = DoubleCheck.provider(ScheduledExecutorFactory.create(threadExecutors));
      this.meetingWorkerThreadProvider = DoubleCheck.provider(SecondaryScheduledExecutorFactory.create(threadExecutors));
      this.meetingInfoProvider = MeetingInfoFactory.create(meetingInfo);
      this.localMediaTogglesProvider = MeetingStatusFactory.create(meetingInfo);
      this.meetingStateProvider = MeetingEventsFactory.create(meetingInfo);
      this.meetingUiStateProvider = DoubleCheck.provider(MeetingSubscriptionFactory.create(new MeetingUiState()));
      this.recordingStateProvider = DoubleCheck.provider(NetworkModuleFactory.create(new RecordingState()));
      // Fully qualified because the imported MeetingModuleFactory, from the meeting module
      // package, builds networkMonitorProvider.
      this.mediaQualitySourceProvider = DoubleCheck.provider(com.fenranor.panther.model.meeting.MeetingModuleFactory.create(new MediaQualitySource()));
      // Short local names for this level's executors. Their argument position differs between
      // factories: most take them first, but the media service takes the context first.
      Provider<ScheduledExecutorService> st = meetingServiceThreadProvider;
      Provider<ScheduledExecutorService> wt = meetingWorkerThreadProvider;
      // Fully qualified because EngineFactory is imported from the di.main package for the engine
      // bindings.
      this.meetingServiceProvider = DoubleCheck.provider(com.fenranor.panther.service.engine.EngineFactory.create(st, wt, contextProvider, meetingInfoProvider, meetingEngineProvider, user.userSessionStateProvider, localMediaTogglesProvider, recordingStateProvider, user.meetingManagerProvider, loginServiceProvider));
      // Fully qualified to tell it apart from the imported MeetingServiceFactory that builds this
      // level's service group.
      this.meetingMediaServiceProvider = DoubleCheck.provider(com.fenranor.panther.service.meeting.media.MeetingServiceFactory.create(contextProvider, st, wt, localMediaTogglesProvider, sipEngineProvider, meetingInfoProvider, mediaSettingsProvider, venueNameStateProvider, user.userSessionStateProvider));
      this.meetingControllerProvider = DoubleCheck.provider(LayoutFactory.create(st, wt, contextProvider, meetingInfoProvider, sipEngineProvider, meetingEngineProvider, user.meetingManagerProvider, loginServiceProvider));
      this.mediaQualityPollerProvider = DoubleCheck.provider(MediaQualityServiceFactory.create(st, wt, contextProvider, meetingInfoProvider, sipEngineProvider, mediaQualitySourceProvider));
      // Fully qualified because ServiceFactory is imported from the service.factory package for
      // the app and user service groups.
      this.wakeLockServiceProvider = DoubleCheck.provider(com.fenranor.panther.service.meeting.ServiceFactory.create(st, wt, contextProvider));
      this.screenSharingControllerProvider = DoubleCheck.provider(SipFactory.create(st, wt, sipEngineProvider, meetingInfoProvider));
      this.meetingForegroundGuardProvider = DoubleCheck.provider(ActivityTrackerFactory.create(st, wt, activityRefProvider, visibilityObservableProvider, meetingInfoProvider));

      this.mainViewPresenterProvider = DoubleCheck.provider(MainViewPresenterFactory.create(contextProvider, user.meetingManagerProvider, meetingInfoProvider, meetingUiStateProvider, recordingStateProvider, meetingEngineProvider, meetingControllerProvider, meetingMediaServiceProvider, localMediaTogglesProvider, alertManagerProvider, venueNameStateProvider, user.userSessionStateProvider));
      this.viewModePresenterProvider = DoubleCheck.provider(ViewModePresenterFactory.create(contextProvider, meetingInfoProvider, meetingControllerProvider, meetingUiStateProvider));
      this.memberPresenterProvider = DoubleCheck.provider(MeetingMemberPresenterFactory.create(contextProvider, user.contactStoreProvider, meetingInfoProvider, meetingUiStateProvider, meetingControllerProvider, meetingMediaServiceProvider));
      this.meetingControlPresenterProvider = DoubleCheck.provider(MeetingControlPresenterFactory.create(contextProvider, user.userSessionStateProvider, pantherSettingsProvider));
      this.addMeetingTimePresenterProvider = DoubleCheck.provider(AddMeetingTimePresenterFactory.newInstance(contextProvider, meetingInfoProvider, meetingUiStateProvider, meetingControllerProvider));
      // Takes five presenter providers, all assigned above; the menu fragment and the menu window
      // both use this one scoped presenter.
      this.menuPresenterProvider = DoubleCheck.provider(MeetingMenuPresenterFactory.create(meetingUiStateProvider, mainViewPresenterProvider, viewModePresenterProvider, memberPresenterProvider, meetingControlPresenterProvider, addMeetingTimePresenterProvider));
      this.statusBarPresenterProvider = DoubleCheck.provider(MeetingStatusBarPresenterFactory.create(contextProvider, recordingStateProvider, meetingInfoProvider, meetingStateProvider, user.userSessionStateProvider));
      this.keyboardPresenterProvider = DoubleCheck.provider(KeyboardPresenterFactory.create(contextProvider, meetingUiStateProvider, meetingInfoProvider, user.meetingManagerProvider, networkMonitorProvider, user.callServiceProvider));
      // Shared by the SettingFragment entry and the setting window, so both see one presenter per
      // meeting.
      this.settingPresenterProvider = DoubleCheck.provider(SettingConfigFactory.create(contextProvider, sipEngineProvider, layoutTypeStateProvider, mediaSettingsProvider, pantherSettingsProvider, venueNameStateProvider, mediaQualitySourceProvider, mediaQualityPollerProvider));
      this.mediaQualityPresenterProvider = DoubleCheck.provider(MediaQualityPresenterFactory.create(contextProvider, meetingUiStateProvider, mediaQualitySourceProvider, mediaQualityPollerProvider));
      this.leftTriggerPresenterProvider = DoubleCheck.provider(LeftTriggerFactory.create(contextProvider, meetingUiStateProvider));
      this.rightTriggerPresenterProvider = DoubleCheck.provider(RightTriggerFactory.create(contextProvider, meetingUiStateProvider));
      this.handsUpBubblePresenterProvider = DoubleCheck.provider(HandsUpBubblePresenterFactory.create(contextProvider, meetingInfoProvider));

      // Each window factory sits in its own DoubleCheck, so the window service receives one window
      // object per kind; the invite call window takes the user level's unscoped call, contact and
      // history presenter factories, rebuilt on this line.
      this.windowViewServiceProvider = DoubleCheck.provider(WindowViewServiceFactory.create(st, wt, contextProvider, visibilityObservableProvider,
          DoubleCheck.provider(MeetingMenuFactory.create(contextProvider, menuPresenterProvider)),
          DoubleCheck.provider(LeftTriggerButtonFactory.create(contextProvider, leftTriggerPresenterProvider)),
          DoubleCheck.provider(RightTriggerButtonFactory.create(contextProvider, rightTriggerPresenterProvider)),
          DoubleCheck.provider(StatusBarPresenterFactory.create(contextProvider, statusBarPresenterProvider)),
          DoubleCheck.provider(KeyboardWindowPresenterFactory.create(contextProvider, keyboardPresenterProvider)),
          DoubleCheck.provider(SettingPresenterFactory.create(contextProvider, activityRefProvider, settingPresenterProvider)),
          DoubleCheck.provider(InviteCallPresenterFactory.newInstance(contextProvider, activityRefProvider, user.callPresenterProvider(), user.callContactPresenterProvider(), user.callHistoryPresenterProvider())),
          DoubleCheck.provider(MediaQualityViewPresenterFactory.create(contextProvider, mediaQualityPresenterProvider)),
          meetingUiStateProvider, meetingInfoProvider));
      // Eight services in this order; the window service is a member, so the group covers the
      // windows too, while the presenters are not members.
      Provider<Set<ServiceLifecycle>> meetingServiceSetProvider = () -> setOf(meetingServiceProvider, meetingMediaServiceProvider, meetingControllerProvider, mediaQualityPollerProvider, windowViewServiceProvider, wakeLockServiceProvider, screenSharingControllerProvider, meetingForegroundGuardProvider);
      // A new MeetingServiceFactory for each meeting level, unlike the app and user levels, which
      // share serviceFactory.
      this.meetingServiceGroupProvider = DoubleCheck.provider(ModuleServiceFactory.create(new MeetingServiceFactory(), st, wt, meetingServiceSetProvider));
    }

    /**
     * Rebuilt on each inject call. Fragments that share a window's presenter (status bar, menu,
     * keyboard, setting, media quality, side triggers, view mode, hands up) receive this level's
     * scoped presenter, so fragment and window see one instance.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfAndroidInjectorFactories() {
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
      // This entry and the four after it wrap unscoped factories, so each injection makes its own
      // presenter.
      map.put(MeetingActivity.class, () -> (MeetingActivitySubcomponent.Builder) activity ->
          (MeetingActivitySubcomponent) instance -> PresenterBaseFragmentActivityInjector.injectPresenter(instance,
              DoubleCheck.lazy((Provider) MeetingPresenterFactory.newInstance(contextProvider, meetingUiStateProvider, user.userSessionStateProvider, meetingInfoProvider))));
      map.put(VideoFragment.class, () -> (VideoFragmentSubcomponent.Builder) fragment ->
          (VideoFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
              DoubleCheck.lazy((Provider) VideoPresenterFactory.create(contextProvider, sipEngineProvider, meetingInfoProvider))));
      map.put(LocalVideoFragment.class, () -> (LocalVideoFragmentSubcomponent.Builder) fragment ->
          (LocalVideoFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
              DoubleCheck.lazy((Provider) LocalVideoPresenterFactory.create(contextProvider, sipEngineProvider, localMediaTogglesProvider, user.userSessionStateProvider))));
      // The screen share presenter reads both network streams and the monitor, and takes
      // mdaServiceProvider raw, with no cast.
      map.put(SharePublishFragment.class, () -> (SharePublishFragmentSubcomponent.Builder) fragment ->
          (SharePublishFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
              DoubleCheck.lazy((Provider) ScreenSharePresenterFactory.create(contextProvider, screenSharingControllerProvider, meetingInfoProvider, user.userSessionStateProvider, networkAvailableObservableProvider, networkWifiLevelObservableProvider, networkMonitorProvider, halInfoProvider, mdaServiceProvider))));
      map.put(ShareSubscribeFragment.class, () -> (ShareSubscribeFragmentSubcomponent.Builder) fragment ->
          (ShareSubscribeFragmentSubcomponent) instance -> PresenterBaseFragmentInjector.injectPresenter(instance,
              DoubleCheck.lazy((Provider) ScreenShareLayoutPresenterFactory.create(contextProvider, meetingInfoProvider, sipEngineProvider, layoutTypeStateProvider))));
      map.put(StatusBarFragment.class, () -> (StatusBarFragmentSubcomponent.Builder) fragment ->
          (StatusBarFragmentSubcomponent) new StatusBarFragment_MembersInjector(statusBarPresenterProvider)::injectMembers);
      map.put(MeetingMenuFragment.class, () -> (MeetingMenuFragmentSubcomponent.Builder) fragment ->
          (MeetingMenuFragmentSubcomponent) instance -> MeetingMenuFragmentInjector.injectMenuPresenter(instance, DoubleCheck.lazy(menuPresenterProvider)));
      map.put(KeyboardFragment.class, () -> (KeyboardFragmentSubcomponent.Builder) fragment ->
          (KeyboardFragmentSubcomponent) new KeyboardFragmentMembersInjector(keyboardPresenterProvider)::injectMembers);
      map.put(SettingFragment.class, () -> (SettingFragmentSubcomponent.Builder) fragment ->
          (SettingFragmentSubcomponent) new SettingFragment_MembersInjector(settingPresenterProvider)::injectMembers);
      // DoubleCheck.lazy over an already scoped provider still yields the single per-meeting
      // presenter.
      map.put(MediaQualityFragment.class, () -> (MediaQualityFragmentSubcomponent.Builder) fragment ->
          (MediaQualityFragmentSubcomponent) instance -> MediaQualityFragmentMembersInjector.injectPresenter(instance, DoubleCheck.lazy(mediaQualityPresenterProvider)));
      map.put(HandsUpBubbleFragment.class, () -> (HandsUpBubbleFragmentSubcomponent.Builder) fragment ->
          (HandsUpBubbleFragmentSubcomponent) new HandsUpBubbleFragment_MembersInjector(handsUpBubblePresenterProvider)::injectMembers);
      map.put(LeftTriggerButtonFragment.class, () -> (LeftTriggerButtonFragmentSubcomponent.Builder) fragment ->
          (LeftTriggerButtonFragmentSubcomponent) instance -> SideTriggerButtonFragment_MembersInjector.injectPresenter(instance, DoubleCheck.lazy(leftTriggerPresenterProvider)));
      map.put(RightTriggerButtonFragment.class, () -> (RightTriggerButtonFragmentSubcomponent.Builder) fragment ->
          (RightTriggerButtonFragmentSubcomponent) instance -> SideTriggerButtonFragment_MembersInjector.injectPresenter(instance, DoubleCheck.lazy(rightTriggerPresenterProvider)));
      map.put(ViewModeFragment.class, () -> (ViewModeFragmentSubcomponent.Builder) fragment ->
          (ViewModeFragmentSubcomponent) instance -> ViewModeFragment_MembersInjector.injectPresenter(instance, DoubleCheck.lazy(viewModePresenterProvider)));
      return map;
    }

    @Override
    public ServiceLifecycle getService() {
      // Cached by DoubleCheck, so repeated calls return one group per meeting level.
      return meetingServiceGroupProvider.get();
    }

    @Override
    public void inject(DispatchingInjectorHolder holder) {
      DispatchingInjectorMembersInjector.injectDispatchingInjector(holder, dispatchingInjector(mapOfAndroidInjectorFactories()));
    }

    @Override
    public MeetingInfo getMeetingInfo() {
      return meetingInfo;
    }

    @Override
    public MeetingUiState getMenuInfo() {
      // Pulls from the scoped provider, so it returns the same MeetingUiState the window
      // presenters received.
      return meetingUiStateProvider.get();
    }
  }

  // Collects the two required inputs; build() fails if either setter was never called.
  public static final class Builder {
    private ActivityLifecycleTracker activityLifecycleTracker;

    private AppBuildInfo appBuildInfo;

    private Builder() {
    }

    public Builder activityLifecycleTracker(ActivityLifecycleTracker activityLifecycleTracker) {
      // A null argument throws NullPointerException at set time rather than at build().
      this.activityLifecycleTracker = Preconditions.checkNotNull(activityLifecycleTracker);
      return this;
    }

    public Builder appBuildInfo(AppBuildInfo appBuildInfo) {
      // Same null rule as the tracker setter.
      this.appBuildInfo = Preconditions.checkNotNull(appBuildInfo);
      return this;
    }

    public MainComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class when its
      // setter was skipped.
      Preconditions.checkBuilderRequirement(activityLifecycleTracker, ActivityLifecycleTracker.class);
      Preconditions.checkBuilderRequirement(appBuildInfo, AppBuildInfo.class);
      // Each build() makes a new component with its own singletons, so two built components share
      // no scoped instances.
      return new DaggerAppComponent(activityLifecycleTracker, appBuildInfo);
    }
  }
}
