/*
 * Builds a MenuPresenter from the menu UI state plus five sub-presenters: main, view mode, member,
 * meeting control and add meeting time. Only the MeetingUiState is resolved at build time. Each
 * sub-presenter Provider is wrapped in DoubleCheck.lazy, so none of those presenters is created
 * until MenuPresenter first asks for it, and each is then kept. create() stores the Providers, and
 * newInstance() calls the constructor.
 */
package com.fenranor.panther.ui.meeting.window.menu;

import com.fenranor.panther.model.meeting.subscription.MeetingUiState;
import com.fenranor.panther.ui.PresenterView;
import com.fenranor.panther.ui.meeting.addmeetingtime.AddMeetingTimeView;
import com.fenranor.panther.ui.meeting.window.main.MainView;
import com.fenranor.panther.ui.meeting.window.meetingcontrol.MeetingControlView;
import com.fenranor.panther.ui.meeting.window.member.IMemberView;
import com.fenranor.panther.ui.meeting.window.viewModel.ViewModeView;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MeetingMenuPresenterFactory implements Factory<MenuPresenter> {
  /**
   * Resolved eagerly in get(), unlike the five presenter Providers below.
   */
  private final Provider<MeetingUiState> menuInfoProvider;

  private final Provider<PresenterView<MainView>> mainPresenterProvider;

  private final Provider<PresenterView<ViewModeView>> viewModelPresenterProvider;

  private final Provider<PresenterView<IMemberView>> memberPresenterProvider;

  private final Provider<PresenterView<MeetingControlView>> meetingControlPresenterProvider;

  private final Provider<PresenterView<AddMeetingTimeView>> addMeetingTimePresenterProvider;

  public MeetingMenuPresenterFactory(Provider<MeetingUiState> menuInfoProvider,
      Provider<PresenterView<MainView>> mainPresenterProvider,
      Provider<PresenterView<ViewModeView>> viewModelPresenterProvider,
      Provider<PresenterView<IMemberView>> memberPresenterProvider,
      Provider<PresenterView<MeetingControlView>> meetingControlPresenterProvider,
      Provider<PresenterView<AddMeetingTimeView>> addMeetingTimePresenterProvider) {
    this.menuInfoProvider = menuInfoProvider;
    this.mainPresenterProvider = mainPresenterProvider;
    this.viewModelPresenterProvider = viewModelPresenterProvider;
    this.memberPresenterProvider = memberPresenterProvider;
    this.meetingControlPresenterProvider = meetingControlPresenterProvider;
    this.addMeetingTimePresenterProvider = addMeetingTimePresenterProvider;
  }

  @Override
  public MenuPresenter get() {
    // Each call resolves the UI state and constructs a new MenuPresenter. The five Lazy arguments
    // defer their Providers until MenuPresenter calls get() on them. The argument order follows
    // the MenuPresenter constructor.
    return newInstance(menuInfoProvider.get(), DoubleCheck.lazy(mainPresenterProvider), DoubleCheck.lazy(viewModelPresenterProvider), DoubleCheck.lazy(memberPresenterProvider), DoubleCheck.lazy(meetingControlPresenterProvider), DoubleCheck.lazy(addMeetingTimePresenterProvider));
  }

  public static MeetingMenuPresenterFactory create(Provider<MeetingUiState> menuInfoProvider,
      Provider<PresenterView<MainView>> mainPresenterProvider,
      Provider<PresenterView<ViewModeView>> viewModelPresenterProvider,
      Provider<PresenterView<IMemberView>> memberPresenterProvider,
      Provider<PresenterView<MeetingControlView>> meetingControlPresenterProvider,
      Provider<PresenterView<AddMeetingTimeView>> addMeetingTimePresenterProvider) {
    // Only stores the Providers; nothing is resolved here.
    return new MeetingMenuPresenterFactory(menuInfoProvider, mainPresenterProvider, viewModelPresenterProvider, memberPresenterProvider, meetingControlPresenterProvider, addMeetingTimePresenterProvider);
  }

  /**
   * Lets callers pass ready Lazy values directly, such as fixed sub-presenters, bypassing the
   * Provider fields.
   */
  public static MenuPresenter newInstance(MeetingUiState menuInfo,
      Lazy<PresenterView<MainView>> mainPresenter,
      Lazy<PresenterView<ViewModeView>> viewModelPresenter,
      Lazy<PresenterView<IMemberView>> memberPresenter,
      Lazy<PresenterView<MeetingControlView>> meetingControlPresenter,
      Lazy<PresenterView<AddMeetingTimeView>> addMeetingTimePresenter) {
    return new MenuPresenter(menuInfo, mainPresenter, viewModelPresenter, memberPresenter, meetingControlPresenter, addMeetingTimePresenter);
  }
}
