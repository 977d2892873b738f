/*
 * Returns the MeetingInfo fixed at construction on every get(). provideInstance calls self() and
 * drops its result, then checks the module for null; a null module already fails at the self()
 * call.
 */
package com.fenranor.panther.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingInfoFactory implements Factory<MeetingInfo> {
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

    public static MeetingInfo provideInstance(MeetingInfo module) {
        module.self();
        Preconditions.checkNotNull(module);
        return module;
    }
}
