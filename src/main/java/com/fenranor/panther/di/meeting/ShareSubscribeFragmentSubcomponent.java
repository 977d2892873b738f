/*
 * Declares a Dagger Android injector for ShareSubscribeFragment, whose Builder creates the
 * injector from a given fragment instance.
 */
package com.fenranor.panther.di.meeting;

import com.fenranor.panther.ui.meeting.screenshare.ShareSubscribeFragment;

import dagger.android.AndroidInjector;

public interface ShareSubscribeFragmentSubcomponent extends AndroidInjector<ShareSubscribeFragment> {
    interface Builder extends AndroidInjector.Factory<ShareSubscribeFragment> { }
}
