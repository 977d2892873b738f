package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.homemenu.HomeMenuFragment;

public interface HomeMenuFragmentInjector extends d.c.b<HomeMenuFragment> {

    /**
     * Typed to HomeMenuFragment, like the enclosing interface; if the target changes, change both.
     */
    interface HomeMenuFragmentInjectorBuilder extends d.c.b.a<HomeMenuFragment> {}
}
