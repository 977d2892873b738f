/*
 * Dependency-free Dagger factory for CallPresenter: the factory is a singleton created lazily
 * through a holder class, but each get() returns a brand-new CallPresenter.
 */
package com.fenranor.panther.ui.home.call;

import dagger.internal.Factory;

public final class CallPresenterFactory implements Factory<CallPresenter> {
    @Override
    public CallPresenter get() {
        return provideCallPresenter();
    }

    private static final class InstanceHolder {
        private static final CallPresenterFactory INSTANCE = new CallPresenterFactory();
    }

    public static CallPresenterFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CallPresenter provideCallPresenter() {
        return new CallPresenter();
    }
}
