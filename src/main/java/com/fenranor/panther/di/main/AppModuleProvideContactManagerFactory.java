/*
 * Produces a ContactService2 from the held EngineFactory's createContactEngine, feeding it a
 * Context from an injected Provider and rejecting null. The static method lets a caller that
 * already holds a Context skip the Provider.
 */
package com.fenranor.panther.di.main;

import android.content.Context;

import com.fenranor.panther.lib.maxme.contact.ContactService2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModuleProvideContactManagerFactory implements Factory<ContactService2> {
    private final com.fenranor.panther.di.main.EngineFactory module;

    /**
     * This Provider supplies the Context; it is read once per get, just before createContactEngine
     * runs.
     */
    private final Provider<Context> contextProvider;

    public AppModuleProvideContactManagerFactory(com.fenranor.panther.di.main.EngineFactory module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ContactService2 get() {
        // There is no caching, so repeated gets call createContactEngine again each time.
        return proxyProvideContactManager(module, contextProvider.get());
    }

    public static AppModuleProvideContactManagerFactory create(com.fenranor.panther.di.main.EngineFactory module, Provider<Context> contextProvider) {
        return new AppModuleProvideContactManagerFactory(module, contextProvider);
    }

    public static ContactService2 proxyProvideContactManager(com.fenranor.panther.di.main.EngineFactory instance, Context context) {
        // A null ContactService2 from the engine factory becomes a NullPointerException.
        return Preconditions.checkNotNull(instance.createContactEngine(context));
    }
}
