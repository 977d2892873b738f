/*
 * Declares a Dagger Android injector for LoginFragment, with a Builder that creates one per
 * fragment.
 */
package com.fenranor.panther.di.main;

import com.fenranor.panther.ui.main.login.LoginFragment;

import dagger.android.AndroidInjector;

public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    interface Builder extends AndroidInjector.Factory<LoginFragment> { }
}
