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

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a WindowViewService from fourteen providers. create only forwards to the constructor, and
 * newInstance skips providers for callers that already hold the values.
 */
public final class WindowViewServiceFactory implements d.d.c_2<WindowViewService> {
  /**
   * serviceThread and workerThread share a type, so keep their positions fixed in every signature;
   * a swap compiles without error.
   */
  private final e.a.a<ScheduledExecutorService> serviceThreadProvider;

  private final e.a.a<ScheduledExecutorService> workerThreadProvider;

  private final e.a.a<Context> contextProvider;

  /**
   * The app-active input is a stream. The other inputs are single objects, each fetched once per
   * get().
   */
  private final e.a.a<Observable<Boolean>> isAppActiveObservableProvider;

  private final e.a.a<MeetingMenuController> meetingMenuControllerProvider;

  /**
   * The left and right trigger managers are distinct types, so mixing them up fails to compile,
   * unlike the two executors.
   */
  private final e.a.a<LeftTriggerButtonManager> leftTriggerWindowControllerProvider;

  private final e.a.a<RightTriggerButtonManager> rightTriggerWindowControllerProvider;

  private final e.a.a<StatusBarWindow> statusBarWindowControllerProvider;

  private final e.a.a<KeyboardWindow> keyboardWindowControllerProvider;

  private final e.a.a<MeetingSettingController> meetingSettingControllerProvider;

  private final e.a.a<CallContactController> callContactControllerProvider;

  private final e.a.a<MediaQualityDialog> mediaQualityControllerProvider;

  /**
   * Field names differ from their types; this MeetingUiState becomes mMenuInfo. Match by type when
   * reordering.
   */
  private final e.a.a<MeetingUiState> menuInfoProvider;

  private final e.a.a<MeetingInfo> meetingInfoProvider;

  /**
   * Parameter order is shared by the constructor, create, get() and newInstance. A new dependency
   * must go in the same position in all four lists.
   */
  public WindowViewServiceFactory(e.a.a<ScheduledExecutorService> serviceThreadProvider, e.a.a<ScheduledExecutorService> workerThreadProvider, e.a.a<Context> mContextProvider, e.a.a<Observable<Boolean>> mIsAppActiveObservableProvider, e.a.a<MeetingMenuController> mMeetingMenuControllerProvider, e.a.a<LeftTriggerButtonManager> mLeftTriggerWindowControllerProvider, e.a.a<RightTriggerButtonManager> mRightTriggerWindowControllerProvider, e.a.a<StatusBarWindow> mStatusBarWindowControllerProvider, e.a.a<KeyboardWindow> mKeyboardWindowControllerProvider, e.a.a<MeetingSettingController> mMeetingSettingControllerProvider, e.a.a<CallContactController> mCallContactControllerProvider, e.a.a<MediaQualityDialog> mMediaQualityControllerProvider, e.a.a<MeetingUiState> mMenuInfoProvider, e.a.a<MeetingInfo> mMeetingInfoProvider) {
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
    // Every provider is queried on each call, so each call builds a new WindowViewService from
    // whatever the providers return at that moment.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), isAppActiveObservableProvider.get(), meetingMenuControllerProvider.get(), leftTriggerWindowControllerProvider.get(), rightTriggerWindowControllerProvider.get(), statusBarWindowControllerProvider.get(), keyboardWindowControllerProvider.get(), meetingSettingControllerProvider.get(), callContactControllerProvider.get(), mediaQualityControllerProvider.get(), menuInfoProvider.get(), meetingInfoProvider.get());
  }

  public static WindowViewServiceFactory create(e.a.a<ScheduledExecutorService> serviceThreadProvider, e.a.a<ScheduledExecutorService> workerThreadProvider, e.a.a<Context> mContextProvider, e.a.a<Observable<Boolean>> mIsAppActiveObservableProvider, e.a.a<MeetingMenuController> mMeetingMenuControllerProvider, e.a.a<LeftTriggerButtonManager> mLeftTriggerWindowControllerProvider, e.a.a<RightTriggerButtonManager> mRightTriggerWindowControllerProvider, e.a.a<StatusBarWindow> mStatusBarWindowControllerProvider, e.a.a<KeyboardWindow> mKeyboardWindowControllerProvider, e.a.a<MeetingSettingController> mMeetingSettingControllerProvider, e.a.a<CallContactController> mCallContactControllerProvider, e.a.a<MediaQualityDialog> mMediaQualityControllerProvider, e.a.a<MeetingUiState> mMenuInfoProvider, e.a.a<MeetingInfo> mMeetingInfoProvider) {
    return new WindowViewServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mIsAppActiveObservableProvider, mMeetingMenuControllerProvider, mLeftTriggerWindowControllerProvider, mRightTriggerWindowControllerProvider, mStatusBarWindowControllerProvider, mKeyboardWindowControllerProvider, mMeetingSettingControllerProvider, mCallContactControllerProvider, mMediaQualityControllerProvider, mMenuInfoProvider, mMeetingInfoProvider);
  }

  /**
   * Fourteen positional arguments go straight to the WindowViewService constructor; none is
   * checked for null here.
   */
  public static WindowViewService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context mContext, Observable<Boolean> mIsAppActiveObservable, MeetingMenuController mMeetingMenuController, LeftTriggerButtonManager mLeftTriggerWindowController, RightTriggerButtonManager mRightTriggerWindowController, StatusBarWindow mStatusBarWindowController, KeyboardWindow mKeyboardWindowController, MeetingSettingController mMeetingSettingController, CallContactController mCallContactController, MediaQualityDialog mMediaQualityController, MeetingUiState mMenuInfo, MeetingInfo mMeetingInfo) {
    return new WindowViewService(serviceThread, workerThread, mContext, mIsAppActiveObservable, mMeetingMenuController, mLeftTriggerWindowController, mRightTriggerWindowController, mStatusBarWindowController, mKeyboardWindowController, mMeetingSettingController, mCallContactController, mMediaQualityController, mMenuInfo, mMeetingInfo);
  }
}
