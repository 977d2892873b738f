/*
 * Declares a Dagger Android injector for ActivationFragment, whose Builder creates it from the
 * fragment.
 */
package com.fenranor.panther.di.main;

import com.fenranor.panther.ui.main.activation.ActivationFragment;

import dagger.android.AndroidInjector;

public interface ActivationFragmentSubcomponent extends AndroidInjector<ActivationFragment> {
    interface Builder extends AndroidInjector.Factory<ActivationFragment> { }
}
