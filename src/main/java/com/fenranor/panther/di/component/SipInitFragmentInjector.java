package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.sipinit.SipInitFragment;

import dagger.android.AndroidInjector;

/**
 * 为 {@link SipInitFragment} 生成 Subcomponent, 并使其与 AndroidInjection 插拔式管理
 */
public interface SipInitFragmentInjector extends AndroidInjector<SipInitFragment> {

    /**
     * The builder's type argument must stay SipInitFragment, the same as the enclosing
     * interface's.
     */
    interface SipInitFragmentInjectorBuilder extends AndroidInjector.Factory<SipInitFragment> {}
}
