/*
 * Declares a Dagger Android injector for StatusBarFragment, with a Builder that creates one from a
 * fragment instance.
 */
package com.fenranor.panther.di.meeting;

import com.fenranor.panther.ui.meeting.window.statusbar.StatusBarFragment;

import dagger.android.AndroidInjector;

public interface StatusBarFragmentSubcomponent extends AndroidInjector<StatusBarFragment> {
    interface Builder extends AndroidInjector.Factory<StatusBarFragment> { }
}
