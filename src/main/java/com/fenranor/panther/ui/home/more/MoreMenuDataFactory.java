/*
 * Dagger factory producing a MorePresenter from a single Context provider. Each get() reads the
 * provider once and constructs a new presenter through newInstance.
 */
package com.fenranor.panther.ui.home.more;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MoreMenuDataFactory implements Factory<MorePresenter> {

    private final Provider<Context> contextProvider;

    public MoreMenuDataFactory(Provider<Context> mContextProvider) {
        contextProvider = mContextProvider;
    }

    @Override
    public MorePresenter get() {
        return newInstance(contextProvider.get());
    }

    public static MoreMenuDataFactory create(Provider<Context> mContextProvider) {
        return new MoreMenuDataFactory(mContextProvider);
    }

    /**
     * Builds the presenter from a given Context without going through any provider.
     */
    public static MorePresenter newInstance(Context mContext) {
        return new MorePresenter(mContext);
    }

}
