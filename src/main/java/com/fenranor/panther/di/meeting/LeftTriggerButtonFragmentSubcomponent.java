/*
 * Declares a Dagger Android injector for LeftTriggerButtonFragment, with a Builder that creates
 * the injector from a given fragment instance.
 */
package com.fenranor.panther.di.meeting;

import com.fenranor.panther.ui.meeting.window.trigger.side.left.LeftTriggerButtonFragment;

import dagger.android.AndroidInjector;

public interface LeftTriggerButtonFragmentSubcomponent extends AndroidInjector<LeftTriggerButtonFragment> {
    interface Builder extends AndroidInjector.Factory<LeftTriggerButtonFragment> { }
}
