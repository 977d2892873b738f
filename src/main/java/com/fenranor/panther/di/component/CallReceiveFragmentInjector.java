/*
 * Declares the AndroidInjector for CallReceiveFragment plus a nested factory that builds it from a
 * given fragment instance.
 */
package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.call.receive.CallReceiveFragment;

import dagger.android.AndroidInjector;

public interface CallReceiveFragmentInjector extends AndroidInjector<CallReceiveFragment> {

    interface CallReceiveFragmentInjectorBuilder extends AndroidInjector.Factory<CallReceiveFragment> {}
}
