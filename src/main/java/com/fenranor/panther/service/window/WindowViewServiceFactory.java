/*
 * Builds WindowViewService objects through Dagger's Factory contract. The constructor stores
 * fourteen providers without calling them. get() resolves each one in field order and passes the
 * values to newInstance, which forwards them unchanged to the service constructor. The
 * dependencies are two executors, a context, an app-active Observable, eight window and controller
 * objects, and two state objects. Every get() queries every provider again, so sharing between
 * calls depends only on how each provider is scoped.
 */
package com.fenranor.panther.service.window;

import android.content.Context;

import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.model.meeting.subscription.MeetingUiState;
import com.fenranor.panther.ui.meeting.callcontact.CallContactController;
import com.fenranor.panther.ui.meeting.window.keyboard.KeyboardWindow;
import com.fenranor.panther.ui.meeting.window.menu.MeetingMenuController;
import com.fenranor.panther.ui.meeting.window.quality.MediaQualityDialog;
import com.fenranor.panther.ui.meeting.window.setting.MeetingSettingController;
import com.fenranor.panther.ui.meeting.window.statusbar.StatusBarWindow;
import com.fenranor.panther.ui.meeting.window.trigger.side.left.LeftTriggerButtonManager;
import com.fenranor.panther.ui.meeting.window.trigger.side.right.RightTriggerButtonManager;

import dagger.internal.Factory;
import javax.inject.Provider;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

public final class WindowViewServiceFactory implements Factory<WindowViewService> {
  /**
   * Both executor providers have the same type, so only position separates the service thread from
   * the worker thread, and swapped arguments would still compile.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  /**
   * This factory never subscribes to the Observable; it only passes the reference along.
   */
  private final Provider<Observable<Boolean>> isAppActiveObservableProvider;

  private final Provider<MeetingMenuController> meetingMenuControllerProvider;

  private final Provider<LeftTriggerButtonManager> leftTriggerWindowControllerProvider;

  private final Provider<RightTriggerButtonManager> rightTriggerWindowControllerProvider;

  /**
   * StatusBarWindow, KeyboardWindow and MediaQualityDialog are taken as concrete types, so each
   * provider must supply exactly those classes or their subclasses.
   */
  private final Provider<StatusBarWindow> statusBarWindowControllerProvider;

  private final Provider<KeyboardWindow> keyboardWindowControllerProvider;

  private final Provider<MeetingSettingController> meetingSettingControllerProvider;

  private final Provider<CallContactController> callContactControllerProvider;

  private final Provider<MediaQualityDialog> mediaQualityControllerProvider;

  /**
   * Supplies the MeetingUiState that the service receives as its thirteenth constructor argument.
   */
  private final Provider<MeetingUiState> menuInfoProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  /**
   * Only assigns fields, so building the factory creates none of the fourteen dependencies;
   * creation waits until get().
   */
  public WindowViewServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> mContextProvider, Provider<Observable<Boolean>> mIsAppActiveObservableProvider, Provider<MeetingMenuController> mMeetingMenuControllerProvider, Provider<LeftTriggerButtonManager> mLeftTriggerWindowControllerProvider, Provider<RightTriggerButtonManager> mRightTriggerWindowControllerProvider, Provider<StatusBarWindow> mStatusBarWindowControllerProvider, Provider<KeyboardWindow> mKeyboardWindowControllerProvider, Provider<MeetingSettingController> mMeetingSettingControllerProvider, Provider<CallContactController> mCallContactControllerProvider, Provider<MediaQualityDialog> mMediaQualityControllerProvider, Provider<MeetingUiState> mMenuInfoProvider, Provider<MeetingInfo> mMeetingInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = mContextProvider;
    this.isAppActiveObservableProvider = mIsAppActiveObservableProvider;
    this.meetingMenuControllerProvider = mMeetingMenuControllerProvider;
    this.leftTriggerWindowControllerProvider = mLeftTriggerWindowControllerProvider;
    this.rightTriggerWindowControllerProvider = mRightTriggerWindowControllerProvider;
    this.statusBarWindowControllerProvider = mStatusBarWindowControllerProvider;
    this.keyboardWindowControllerProvider = mKeyboardWindowControllerProvider;
    this.meetingSettingControllerProvider = mMeetingSettingControllerProvider;
    this.callContactControllerProvider = mCallContactControllerProvider;
    this.mediaQualityControllerProvider = mMediaQualityControllerProvider;
    this.menuInfoProvider = mMenuInfoProvider;
    this.meetingInfoProvider = mMeetingInfoProvider;
  }

  @Override
  public WindowViewService get() {
    // Each call resolves all fourteen providers anew in the listed order and builds a new service.
    // The order must match newInstance exactly: for instance, the fifth value is the
    // MeetingMenuController and the last is the MeetingInfo.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), isAppActiveObservableProvider.get(), meetingMenuControllerProvider.get(), leftTriggerWindowControllerProvider.get(), rightTriggerWindowControllerProvider.get(), statusBarWindowControllerProvider.get(), keyboardWindowControllerProvider.get(), meetingSettingControllerProvider.get(), callContactControllerProvider.get(), mediaQualityControllerProvider.get(), menuInfoProvider.get(), meetingInfoProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order, so callers must list the
   * providers exactly as the fields are declared.
   */
  public static WindowViewServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> mContextProvider, Provider<Observable<Boolean>> mIsAppActiveObservableProvider, Provider<MeetingMenuController> mMeetingMenuControllerProvider, Provider<LeftTriggerButtonManager> mLeftTriggerWindowControllerProvider, Provider<RightTriggerButtonManager> mRightTriggerWindowControllerProvider, Provider<StatusBarWindow> mStatusBarWindowControllerProvider, Provider<KeyboardWindow> mKeyboardWindowControllerProvider, Provider<MeetingSettingController> mMeetingSettingControllerProvider, Provider<CallContactController> mCallContactControllerProvider, Provider<MediaQualityDialog> mMediaQualityControllerProvider, Provider<MeetingUiState> mMenuInfoProvider, Provider<MeetingInfo> mMeetingInfoProvider) {
    return new WindowViewServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mIsAppActiveObservableProvider, mMeetingMenuControllerProvider, mLeftTriggerWindowControllerProvider, mRightTriggerWindowControllerProvider, mStatusBarWindowControllerProvider, mKeyboardWindowControllerProvider, mMeetingSettingControllerProvider, mCallContactControllerProvider, mMediaQualityControllerProvider, mMenuInfoProvider, mMeetingInfoProvider);
  }

  /**
   * Builds the service from values that are already resolved, so callers holding instances rather
   * than providers can construct one directly.
   */
  public static WindowViewService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context mContext, Observable<Boolean> mIsAppActiveObservable, MeetingMenuController mMeetingMenuController, LeftTriggerButtonManager mLeftTriggerWindowController, RightTriggerButtonManager mRightTriggerWindowController, StatusBarWindow mStatusBarWindowController, KeyboardWindow mKeyboardWindowController, MeetingSettingController mMeetingSettingController, CallContactController mCallContactController, MediaQualityDialog mMediaQualityController, MeetingUiState mMenuInfo, MeetingInfo mMeetingInfo) {
    return new WindowViewService(serviceThread, workerThread, mContext, mIsAppActiveObservable, mMeetingMenuController, mLeftTriggerWindowController, mRightTriggerWindowController, mStatusBarWindowController, mKeyboardWindowController, mMeetingSettingController, mCallContactController, mMediaQualityController, mMenuInfo, mMeetingInfo);
  }
}
