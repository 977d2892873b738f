package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.widgets.changepassword.ChangePasswordFragment;

public interface ChangePasswordFragmentInjector extends d.c.b<ChangePasswordFragment> {

    /**
     * Typed to ChangePasswordFragment, like the enclosing interface; if the target changes, change
     * both.
     */
    interface ChangePasswordFragmentInjectorBuilder extends d.c.b.a<ChangePasswordFragment> {}
}
