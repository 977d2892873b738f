package com.fenranor.panther.di.component;

import dagger.android.AndroidInjector;

/**
 * 为 {@link com.fenranor.panther.ui.home.HomeActivity} 生成 Subcomponent, 并使其与 AndroidInjection 插拔式管理
 */
public interface HomeActivityInjector extends AndroidInjector<com.fenranor.panther.ui.home.HomeActivity> {

    /**
     * The builder's type argument must stay HomeActivity, the same as the enclosing interface's.
     */
    interface HomeActivityInjectorBuilder extends AndroidInjector.Factory<com.fenranor.panther.ui.home.HomeActivity> {}
}
