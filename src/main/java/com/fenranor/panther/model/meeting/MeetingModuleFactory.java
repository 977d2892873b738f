package com.fenranor.panther.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingModuleFactory implements Factory<MeetingModule> {
    private final MeetingModule module;

    public MeetingModuleFactory(MeetingModule module) {
        this.module = module;
    }

    @Override
    public MeetingModule get() {
        return provideInstance(module);
    }

    public static MeetingModuleFactory create(MeetingModule module) {
        return new MeetingModuleFactory(module);
    }

    /**
     * Whatever self() returns is ignored. Every get() therefore returns the one MeetingModule this
     * factory holds.
     */
    public static MeetingModule provideInstance(MeetingModule module) {
        module.self();
        Preconditions.checkNotNull(module);
        return module;
    }
}
