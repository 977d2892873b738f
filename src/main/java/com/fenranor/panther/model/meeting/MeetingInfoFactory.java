package com.fenranor.panther.model.meeting;

public final class MeetingInfoFactory implements d.d.c_2<MeetingInfo> {
    private final MeetingInfo module;

    public MeetingInfoFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public MeetingInfo get() {
        return provideInstance(module);
    }

    public static MeetingInfoFactory create(MeetingInfo module) {
        return new MeetingInfoFactory(module);
    }

    /**
     * Whatever self() returns is ignored. Every get() hands back the one MeetingInfo stored in
     * this factory.
     */
    public static MeetingInfo provideInstance(MeetingInfo module) {
        module.self();
        d.d.f_2.b(module);
        return module;
    }
}
