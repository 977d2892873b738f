package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.more.MoreFragment;

public interface MoreFragmentInjector extends d.c.b<MoreFragment> {

    /**
     * Typed to MoreFragment, like the enclosing interface; if the target changes, change both.
     */
    interface MoreFragmentInjectorBuilder extends d.c.b.a<MoreFragment> {}
}
