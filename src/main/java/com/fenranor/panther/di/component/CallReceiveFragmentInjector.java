package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.call.receive.CallReceiveFragment;

public interface CallReceiveFragmentInjector extends d.c.b<CallReceiveFragment> {

    /**
     * Typed to CallReceiveFragment, like the enclosing interface; if the target changes, change
     * both.
     */
    interface CallReceiveFragmentInjectorBuilder extends d.c.b.a<CallReceiveFragment> {}
}
