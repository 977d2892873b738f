/*
 * Binds the AndroidInjector type to MeetingScheduleFragment, so its inject method accepts only
 * that fragment.
 */
package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.home.schedule.MeetingScheduleFragment;

import dagger.android.AndroidInjector;

/**
 * 为 {@link MeetingScheduleFragment} 生成 Subcomponent, 并使其与 AndroidInjection 插拔式管理
 */
public interface MeetingScheduleFragmentInjector extends AndroidInjector<MeetingScheduleFragment> {

    /**
     * Factory whose create method takes the fragment instance and returns its injector.
     */
    interface MeetingScheduleFragmentInjectorBuilder extends AndroidInjector.Factory<MeetingScheduleFragment> {}
}
