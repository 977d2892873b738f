/*
 * Produces a SipEngineWrapper by handing a Context to the held EngineFactory's createSdkEngine,
 * with a null check on the result. Both the module and the Context Provider are fixed at
 * construction.
 */
package com.fenranor.panther.di.main;

import android.content.Context;

import com.fenranor.panther.sip.callback.SipEngineWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModuleProvideAppSettingsFactory implements Factory<SipEngineWrapper> {
    private final com.fenranor.panther.di.main.EngineFactory module;

    /**
     * This Provider is consulted first on each get, and its Context is then passed to
     * createSdkEngine.
     */
    private final Provider<Context> contextProvider;

    public AppModuleProvideAppSettingsFactory(com.fenranor.panther.di.main.EngineFactory module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SipEngineWrapper get() {
        // Every call repeats the whole sequence, because no instance is stored by this factory.
        return proxyProvideAppSettings(module, contextProvider.get());
    }

    public static AppModuleProvideAppSettingsFactory create(com.fenranor.panther.di.main.EngineFactory module, Provider<Context> contextProvider) {
        return new AppModuleProvideAppSettingsFactory(module, contextProvider);
    }

    public static SipEngineWrapper proxyProvideAppSettings(com.fenranor.panther.di.main.EngineFactory instance, Context context) {
        // createSdkEngine returning null causes a NullPointerException here.
        return Preconditions.checkNotNull(instance.createSdkEngine(context));
    }
}
