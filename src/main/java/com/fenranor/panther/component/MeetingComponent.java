/*
 * Innermost level of the component chain, created from a MeetingInfo by MeetingComponentFactory.
 * It exposes the ServiceLifecycle, MeetingInfo and MeetingUiState.
 */
package com.fenranor.panther.component;

import com.fenranor.panther.dagger.injector.DispatchingInjectorHolder;
import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.model.meeting.subscription.MeetingUiState;
import com.fenranor.panther.service.ServiceLifecycle;

public interface MeetingComponent {
    ServiceLifecycle getService();

    void inject(DispatchingInjectorHolder holder);

    MeetingInfo getMeetingInfo();

    MeetingUiState getMenuInfo();
}
