/*
 * Middle level of the component chain: MainComponent creates it from a UserSessionState, and it
 * creates a MeetingComponent from a MeetingInfo.
 */
package com.fenranor.panther.component;

import com.fenranor.panther.dagger.injector.DispatchingInjectorHolder;
import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.ServiceLifecycle;

public interface MeetingComponentFactory {
    MeetingComponent createMeetingComponent(MeetingInfo statusHolder);

    ServiceLifecycle getService();

    void inject(DispatchingInjectorHolder holder);

    UserSessionState getParentComponent();
}
