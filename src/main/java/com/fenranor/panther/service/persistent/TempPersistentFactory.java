/*
 * Builds PantherSettings from a Context. get resolves the stored Context provider on every call
 * and passes it to newInstance, which constructs a new PantherSettings each time, so get never
 * reuses an earlier instance.
 */
package com.fenranor.panther.service.persistent;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TempPersistentFactory implements Factory<PantherSettings> {
    private final Provider<Context> contextProvider;

    public TempPersistentFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PantherSettings get() {
        return newInstance(this.contextProvider.get());
    }

    public static TempPersistentFactory create(Provider<Context> contextProvider) {
        return new TempPersistentFactory(contextProvider);
    }

    public static PantherSettings newInstance(Context context) {
        return new PantherSettings(context);
    }
}
