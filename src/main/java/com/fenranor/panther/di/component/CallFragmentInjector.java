package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.call.CallFragment;

public interface CallFragmentInjector extends d.c.b<CallFragment> {

    /**
     * Typed to CallFragment, like the enclosing interface; if the target changes, change both.
     */
    interface CallFragmentInjectorBuilder extends d.c.b.a<CallFragment> {}
}
