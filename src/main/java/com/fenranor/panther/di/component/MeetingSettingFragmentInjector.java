/*
 * Declares the AndroidInjector for MeetingSettingFragment together with a nested factory that
 * creates that injector from a fragment instance.
 */
package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.more.meetingsetting.MeetingSettingFragment;

import dagger.android.AndroidInjector;

public interface MeetingSettingFragmentInjector extends AndroidInjector<MeetingSettingFragment> {

    interface MeetingSettingFragmentInjectorBuilder extends AndroidInjector.Factory<MeetingSettingFragment> {}
}
