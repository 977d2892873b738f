/*
 * Declares a Dagger Android injector for ViewModeFragment, with a Builder that produces one from a
 * fragment instance.
 */
package com.fenranor.panther.di.meeting;

import com.fenranor.panther.ui.meeting.window.viewModel.ViewModeFragment;

import dagger.android.AndroidInjector;

public interface ViewModeFragmentSubcomponent extends AndroidInjector<ViewModeFragment> {
    interface Builder extends AndroidInjector.Factory<ViewModeFragment> { }
}
