/*
 * Declares a Dagger Android injector for MeetingMenuFragment, with a Builder that creates one from
 * a fragment instance.
 */
package com.fenranor.panther.di.meeting;

import com.fenranor.panther.ui.meeting.window.menu.MeetingMenuFragment;

import dagger.android.AndroidInjector;

public interface MeetingMenuFragmentSubcomponent extends AndroidInjector<MeetingMenuFragment> {
    interface Builder extends AndroidInjector.Factory<MeetingMenuFragment> { }
}
