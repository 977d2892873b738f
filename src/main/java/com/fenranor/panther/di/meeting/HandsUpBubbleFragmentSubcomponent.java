/*
 * Declares a Dagger Android injector for HandsUpBubbleFragment, with a Builder that creates the
 * injector from the fragment instance.
 */
package com.fenranor.panther.di.meeting;

import com.fenranor.panther.ui.meeting.window.tip.bubble.HandsUpBubbleFragment;

import dagger.android.AndroidInjector;

public interface HandsUpBubbleFragmentSubcomponent extends AndroidInjector<HandsUpBubbleFragment> {
    interface Builder extends AndroidInjector.Factory<HandsUpBubbleFragment> { }
}
