/*
 * Binds the AndroidInjector type to SubscribeMeetingFragment, so its inject method accepts only
 * that fragment.
 */
package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.subscribe.SubscribeMeetingFragment;

import dagger.android.AndroidInjector;

/**
 * 为 {@link SubscribeMeetingFragment} 生成 Subcomponent, 并使其与 AndroidInjection 插拔式管理
 */
public interface SubscribeMeetingFragmentInjector extends AndroidInjector<SubscribeMeetingFragment> {

    /**
     * Factory whose create method takes the fragment instance and returns its injector.
     */
    interface SubscribeMeetingFragmentInjectorBuilder extends AndroidInjector.Factory<SubscribeMeetingFragment> {}
}
