package com.fenranor.panther.model.meeting.subscription;

import d.d.c_2;
import d.d.f_2;

public final class MeetingSubscriptionFactory implements c_2<MeetingUiState> {
    private final MeetingUiState module;

    public MeetingSubscriptionFactory(MeetingUiState module) {
        this.module = module;
    }

    @Override
    public MeetingUiState get() {
        return provideInstance(module);
    }

    public static MeetingSubscriptionFactory create(MeetingUiState module) {
        return new MeetingSubscriptionFactory(module);
    }

    /**
     * Whatever self() returns is ignored. Every get() therefore returns the one MeetingUiState
     * passed to the constructor.
     */
    public static MeetingUiState provideInstance(MeetingUiState module) {
        module.self();
        f_2.b(module);
        return module;
    }
}
