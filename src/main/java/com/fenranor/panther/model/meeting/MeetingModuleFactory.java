package com.fenranor.panther.model.meeting;

public final class MeetingModuleFactory implements d.d.c_2<MeetingModule> {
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
        d.d.f_2.b(module);
        return module;
    }
}
