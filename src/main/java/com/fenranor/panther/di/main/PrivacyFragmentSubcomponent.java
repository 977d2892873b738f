/*
 * Declares a Dagger Android injector for PrivacyFragment, with a Builder that creates it from the
 * fragment.
 */
package com.fenranor.panther.di.main;

import com.fenranor.panther.ui.main.privacy.PrivacyFragment;

import dagger.android.AndroidInjector;

public interface PrivacyFragmentSubcomponent extends AndroidInjector<PrivacyFragment> {
    interface Builder extends AndroidInjector.Factory<PrivacyFragment> { }
}
