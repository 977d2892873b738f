package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.more.meetingsetting.MeetingSettingFragment;

public interface MeetingSettingFragmentInjector extends d.c.b<MeetingSettingFragment> {

    /**
     * Typed to MeetingSettingFragment, like the enclosing interface; if the target changes, change
     * both.
     */
    interface MeetingSettingFragmentInjectorBuilder extends d.c.b.a<MeetingSettingFragment> {}
}
