/*
 * Declares a Dagger Android injector for RightTriggerButtonFragment, with a Builder that creates
 * the injector from a given fragment instance.
 */
package com.fenranor.panther.di.meeting;

import com.fenranor.panther.ui.meeting.window.trigger.side.right.RightTriggerButtonFragment;

import dagger.android.AndroidInjector;

public interface RightTriggerButtonFragmentSubcomponent extends AndroidInjector<RightTriggerButtonFragment> {
    interface Builder extends AndroidInjector.Factory<RightTriggerButtonFragment> { }
}
