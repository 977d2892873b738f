/*
 * Declares a Dagger Android injector for SharePublishFragment, with a Builder that produces one
 * from a fragment instance.
 */
package com.fenranor.panther.di.meeting;

import com.fenranor.panther.ui.meeting.screenshare.SharePublishFragment;

import dagger.android.AndroidInjector;

public interface SharePublishFragmentSubcomponent extends AndroidInjector<SharePublishFragment> {
    interface Builder extends AndroidInjector.Factory<SharePublishFragment> { }
}
