/*
 * Declares a Dagger Android injector for InputSourceFragment, created through its Builder from the
 * fragment instance.
 */
package com.fenranor.panther.di.main;

import com.fenranor.panther.ui.main.inputsource.InputSourceFragment;

import dagger.android.AndroidInjector;

public interface InputSourceFragmentSubcomponent extends AndroidInjector<InputSourceFragment> {
    interface Builder extends AndroidInjector.Factory<InputSourceFragment> { }
}
