/*
 * Declares a Dagger Android injector for LocalVideoFragment, whose Builder produces one from a
 * given fragment instance.
 */
package com.fenranor.panther.di.meeting;

import com.fenranor.panther.ui.meeting.localvideo.LocalVideoFragment;

import dagger.android.AndroidInjector;

public interface LocalVideoFragmentSubcomponent extends AndroidInjector<LocalVideoFragment> {
    interface Builder extends AndroidInjector.Factory<LocalVideoFragment> { }
}
