/*
 * Declares a Dagger Android injector for VideoFragment, whose Builder creates one from the
 * fragment instance.
 */
package com.fenranor.panther.di.meeting;

import com.fenranor.panther.ui.meeting.video.VideoFragment;

import dagger.android.AndroidInjector;

public interface VideoFragmentSubcomponent extends AndroidInjector<VideoFragment> {
    interface Builder extends AndroidInjector.Factory<VideoFragment> { }
}
