/*
 * Declares a Dagger Android injector for MeetingActivity, whose Builder creates one from the
 * activity instance.
 */
package com.fenranor.panther.di.meeting;

import com.fenranor.panther.ui.meeting.MeetingActivity;

import dagger.android.AndroidInjector;

public interface MeetingActivitySubcomponent extends AndroidInjector<MeetingActivity> {
    interface Builder extends AndroidInjector.Factory<MeetingActivity> { }
}
