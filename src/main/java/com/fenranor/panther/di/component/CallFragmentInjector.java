/*
 * Declares the AndroidInjector for CallFragment and a nested factory that creates one from a
 * fragment.
 */
package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.call.CallFragment;

import dagger.android.AndroidInjector;

public interface CallFragmentInjector extends AndroidInjector<CallFragment> {

    interface CallFragmentInjectorBuilder extends AndroidInjector.Factory<CallFragment> {}
}
