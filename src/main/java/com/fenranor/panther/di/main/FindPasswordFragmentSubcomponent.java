/*
 * Declares a Dagger Android injector for FindPasswordFragment, whose Builder produces one from a
 * fragment instance.
 */
package com.fenranor.panther.di.main;

import com.fenranor.panther.ui.main.findpassword.FindPasswordFragment;

import dagger.android.AndroidInjector;

public interface FindPasswordFragmentSubcomponent extends AndroidInjector<FindPasswordFragment> {
    interface Builder extends AndroidInjector.Factory<FindPasswordFragment> { }
}
