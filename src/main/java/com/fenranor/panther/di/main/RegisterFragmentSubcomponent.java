/*
 * Declares a Dagger Android injector for RegisterFragment, whose Builder creates one from a
 * fragment instance.
 */
package com.fenranor.panther.di.main;

import com.fenranor.panther.ui.main.register.RegisterFragment;

import dagger.android.AndroidInjector;

public interface RegisterFragmentSubcomponent extends AndroidInjector<RegisterFragment> {
    interface Builder extends AndroidInjector.Factory<RegisterFragment> { }
}
