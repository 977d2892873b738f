package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.join.JoinMeetingFragment;

/**
 * 为 {@link JoinMeetingFragment} 生成 Subcomponent, 并使其与 AndroidInjection 插拔式管理
 */
public interface JoinMeetingFragmentInjector extends d.c.b<JoinMeetingFragment> {

    /**
     * The builder's type argument must stay JoinMeetingFragment, the same as the enclosing
     * interface's.
     */
    interface JoinMeetingFragmentInjectorBuilder extends d.c.b.a<JoinMeetingFragment> {}
}
