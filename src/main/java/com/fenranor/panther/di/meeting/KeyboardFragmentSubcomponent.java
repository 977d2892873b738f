/*
 * Declares a Dagger Android injector for KeyboardFragment, whose Builder produces one from a given
 * fragment instance.
 */
package com.fenranor.panther.di.meeting;

import com.fenranor.panther.ui.meeting.window.keyboard.KeyboardFragment;

import dagger.android.AndroidInjector;

public interface KeyboardFragmentSubcomponent extends AndroidInjector<KeyboardFragment> {
    interface Builder extends AndroidInjector.Factory<KeyboardFragment> { }
}
