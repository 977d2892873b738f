/*
 * Declares the AndroidInjector for ChangePasswordFragment together with a nested factory that
 * creates that injector from a fragment instance.
 */
package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.widgets.changepassword.ChangePasswordFragment;

import dagger.android.AndroidInjector;

public interface ChangePasswordFragmentInjector extends AndroidInjector<ChangePasswordFragment> {

    interface ChangePasswordFragmentInjectorBuilder extends AndroidInjector.Factory<ChangePasswordFragment> {}
}
