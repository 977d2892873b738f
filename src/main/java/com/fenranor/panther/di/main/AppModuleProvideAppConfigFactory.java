/*
 * Produces a ConferenceCallback by passing an Android Context to the held EngineFactory's
 * createCoreEngine, and rejects a null result. The Context comes from an injected Provider, which
 * is read once per get.
 */
package com.fenranor.panther.di.main;

import android.content.Context;

import com.fenranor.panther.auth.ConferenceCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModuleProvideAppConfigFactory implements Factory<ConferenceCallback> {
    private final com.fenranor.panther.di.main.EngineFactory module;

    /**
     * Source of the Context for createCoreEngine; its get runs before the engine method on every
     * call.
     */
    private final Provider<Context> contextProvider;

    public AppModuleProvideAppConfigFactory(com.fenranor.panther.di.main.EngineFactory module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ConferenceCallback get() {
        // Nothing here caches the result, so each get asks createCoreEngine to build again.
        return proxyProvideAppConfig(module, contextProvider.get());
    }

    public static AppModuleProvideAppConfigFactory create(com.fenranor.panther.di.main.EngineFactory module, Provider<Context> contextProvider) {
        return new AppModuleProvideAppConfigFactory(module, contextProvider);
    }

    public static ConferenceCallback proxyProvideAppConfig(com.fenranor.panther.di.main.EngineFactory instance, Context context) {
        // A null return from createCoreEngine is turned into a NullPointerException.
        return Preconditions.checkNotNull(instance.createCoreEngine(context));
    }
}
