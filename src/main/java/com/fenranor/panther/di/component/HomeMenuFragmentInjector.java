/*
 * Declares the AndroidInjector for HomeMenuFragment and a nested factory that builds it from a
 * fragment.
 */
package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.homemenu.HomeMenuFragment;

import dagger.android.AndroidInjector;

public interface HomeMenuFragmentInjector extends AndroidInjector<HomeMenuFragment> {

    interface HomeMenuFragmentInjectorBuilder extends AndroidInjector.Factory<HomeMenuFragment> {}
}
