/*
 * Declares a Dagger Android injector for MediaQualityFragment, with a Builder that creates one
 * from a fragment instance.
 */
package com.fenranor.panther.di.meeting;

import com.fenranor.panther.ui.meeting.window.quality.MediaQualityFragment;

import dagger.android.AndroidInjector;

public interface MediaQualityFragmentSubcomponent extends AndroidInjector<MediaQualityFragment> {
    interface Builder extends AndroidInjector.Factory<MediaQualityFragment> { }
}
