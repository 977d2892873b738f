package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.join.JoinMeetingFragment;

import dagger.android.AndroidInjector;

/**
 * 为 {@link JoinMeetingFragment} 生成 Subcomponent, 并使其与 AndroidInjection 插拔式管理
 */
public interface JoinMeetingFragmentInjector extends AndroidInjector<JoinMeetingFragment> {

    /**
     * The builder's type argument must stay JoinMeetingFragment, the same as the enclosing
     * interface's.
     */
    interface JoinMeetingFragmentInjectorBuilder extends AndroidInjector.Factory<JoinMeetingFragment> {}
}
