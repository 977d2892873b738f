/*
 * Binds the AndroidInjector type to ParticipantSelectFragment, so its inject method accepts only
 * that fragment.
 */
package com.fenranor.panther.di.component;

import com.fenranor.panther.ui.widgets.selectcontact.ParticipantSelectFragment;

import dagger.android.AndroidInjector;

/**
 * 为 {@link ParticipantSelectFragment} 生成 Subcomponent, 并使其与 AndroidInjection 插拔式管理
 */
public interface ParticipantSelectFragmentInjector extends AndroidInjector<ParticipantSelectFragment> {

    /**
     * Factory whose create method receives the fragment instance and returns the injector that
     * fills its fields.
     */
    interface ParticipantSelectFragmentInjectorBuilder extends AndroidInjector.Factory<ParticipantSelectFragment> {}
}
