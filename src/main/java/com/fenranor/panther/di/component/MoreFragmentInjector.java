/*
 * Declares the AndroidInjector for MoreFragment and a nested factory that creates one from a
 * fragment.
 */
package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.more.MoreFragment;

import dagger.android.AndroidInjector;

public interface MoreFragmentInjector extends AndroidInjector<MoreFragment> {

    interface MoreFragmentInjectorBuilder extends AndroidInjector.Factory<MoreFragment> {}
}
