/*
 * Top of the component chain: exposes the ServiceLifecycle, injects MainApplication and
 * DispatchingInjectorHolder, and opens a MeetingComponentFactory from a UserSessionState.
 */
package com.fenranor.panther.component;

import com.fenranor.panther.MainApplication;
import com.fenranor.panther.dagger.injector.DispatchingInjectorHolder;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.ServiceLifecycle;

public interface MainComponent {
    MeetingComponentFactory createMeetingComponent(UserSessionState startMeetingContextHolder);

    ServiceLifecycle getService();

    void inject(MainApplication application);

    void inject(DispatchingInjectorHolder holder);
}
