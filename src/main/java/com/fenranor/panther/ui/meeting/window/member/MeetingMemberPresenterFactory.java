/*
 * Builds a MeetingMemberViewPresenter from six injected dependencies. get() pulls one value from
 * each Provider and hands all six to newInstance, which calls the presenter constructor. create()
 * only stores the Providers. No state is kept beyond the Providers themselves, so whether
 * dependencies are shared between presenters depends on how each Provider is bound.
 */
package com.fenranor.panther.ui.meeting.window.member;

import android.content.Context;

import com.fenranor.panther.model.contacts.ContactStore;
import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.model.meeting.subscription.MeetingUiState;
import com.fenranor.panther.service.f.e.MeetingMediaControl;
import com.fenranor.panther.service.layout.LayoutService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MeetingMemberPresenterFactory implements Factory<MeetingMemberViewPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ContactStore> contactsInfoProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<MeetingUiState> menuInfoProvider;

  private final Provider<LayoutService> meetingStateServiceProvider;

  private final Provider<MeetingMediaControl> meetingConfigServiceProvider;

  public MeetingMemberPresenterFactory(
      Provider<Context> contextProvider,
      Provider<ContactStore> contactsInfoProvider,
      Provider<MeetingInfo> meetingInfoProvider,
      Provider<MeetingUiState> menuInfoProvider,
      Provider<LayoutService> meetingStateServiceProvider,
      Provider<MeetingMediaControl> meetingConfigServiceProvider) {
    this.contextProvider = contextProvider;
    this.contactsInfoProvider = contactsInfoProvider;
    this.meetingInfoProvider = meetingInfoProvider;
    this.menuInfoProvider = menuInfoProvider;
    this.meetingStateServiceProvider = meetingStateServiceProvider;
    this.meetingConfigServiceProvider = meetingConfigServiceProvider;
  }

  @Override
  public MeetingMemberViewPresenter get() {
    // Each call asks all six Providers again and constructs a new presenter object, so two calls
    // never return the same presenter. The arguments follow the constructor's parameter order.
    return newInstance(contextProvider.get(), contactsInfoProvider.get(), meetingInfoProvider.get(), menuInfoProvider.get(), meetingStateServiceProvider.get(), meetingConfigServiceProvider.get());
  }

  public static MeetingMemberPresenterFactory create(
      Provider<Context> contextProvider,
      Provider<ContactStore> contactsInfoProvider,
      Provider<MeetingInfo> meetingInfoProvider,
      Provider<MeetingUiState> menuInfoProvider,
      Provider<LayoutService> meetingStateServiceProvider,
      Provider<MeetingMediaControl> meetingConfigServiceProvider) {
    // Static entry point equivalent to the constructor; it leaves the Providers unread, so nothing
    // is built until get() runs.
    return new MeetingMemberPresenterFactory(contextProvider, contactsInfoProvider, meetingInfoProvider, menuInfoProvider, meetingStateServiceProvider, meetingConfigServiceProvider);
  }

  public static MeetingMemberViewPresenter newInstance(Context context, ContactStore contactsInfo,
      MeetingInfo meetingInfo, MeetingUiState menuInfo, LayoutService meetingStateService,
      MeetingMediaControl meetingConfigService) {
    // Usable without any Provider when the six dependencies are already at hand; it adds no
    // checks, so null arguments go straight to the presenter constructor.
    return new MeetingMemberViewPresenter(context, contactsInfo, meetingInfo, menuInfo, meetingStateService, meetingConfigService);
  }
}
