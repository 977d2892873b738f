/*
 * Produces an IMeetingEngine by calling the held EngineFactory's createMeetingEngine with a
 * Context from an injected Provider, and fails on a null result. Construction only stores the two
 * references and builds nothing.
 */
package com.fenranor.panther.di.main;

import android.content.Context;

import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModuleProvideMeetingEngineFactory implements Factory<IMeetingEngine> {
    private final com.fenranor.panther.di.main.EngineFactory module;

    /**
     * This Context source is queried on each get, before createMeetingEngine is reached.
     */
    private final Provider<Context> contextProvider;

    public AppModuleProvideMeetingEngineFactory(com.fenranor.panther.di.main.EngineFactory module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public IMeetingEngine get() {
        // Because this class keeps no instance, every get yields whatever createMeetingEngine
        // returns on that call.
        return proxyProvideMeetingEngine(module, contextProvider.get());
    }

    public static AppModuleProvideMeetingEngineFactory create(com.fenranor.panther.di.main.EngineFactory module, Provider<Context> contextProvider) {
        return new AppModuleProvideMeetingEngineFactory(module, contextProvider);
    }

    public static IMeetingEngine proxyProvideMeetingEngine(com.fenranor.panther.di.main.EngineFactory instance, Context context) {
        // If createMeetingEngine gives back null, this throws NullPointerException.
        return Preconditions.checkNotNull(instance.createMeetingEngine(context));
    }
}
