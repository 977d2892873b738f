/*
 * Binds a MediaQualitySource for injection by wrapping one instance. The constructor and create()
 * are two equivalent ways to build the factory.
 */
package com.fenranor.panther.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingModuleFactory implements Factory<MediaQualitySource> {
    private final MediaQualitySource module;

    public MeetingModuleFactory(MediaQualitySource module) {
        this.module = module;
    }

    @Override
    public MediaQualitySource get() {
        return provideInstance(module);
    }

    public static MeetingModuleFactory create(MediaQualitySource module) {
        return new MeetingModuleFactory(module);
    }

    /**
     * Whatever self() returns is ignored. Every get() therefore returns the one MediaQualitySource this
     * factory holds.
     */
    public static MediaQualitySource provideInstance(MediaQualitySource module) {
        // Runs before checkNotNull, so a null module fails here with NullPointerException rather
        // than in the check.
        module.self();
        Preconditions.checkNotNull(module);
        return module;
    }
}
