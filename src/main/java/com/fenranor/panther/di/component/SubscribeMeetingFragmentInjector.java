package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.subscribe.SubscribeMeetingFragment;

/**
 * 为 {@link SubscribeMeetingFragment} 生成 Subcomponent, 并使其与 AndroidInjection 插拔式管理
 */
public interface SubscribeMeetingFragmentInjector extends d.c.b<SubscribeMeetingFragment> {

    /**
     * The builder's type argument must stay SubscribeMeetingFragment, the same as the enclosing
     * interface's.
     */
    interface SubscribeMeetingFragmentInjectorBuilder extends d.c.b.a<SubscribeMeetingFragment> {}
}
