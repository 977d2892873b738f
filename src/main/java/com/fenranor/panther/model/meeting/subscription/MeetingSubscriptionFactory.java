/*
 * Provides the MeetingUiState given to the constructor, and each get() returns that same instance.
 * provideInstance calls self() first and ignores what it returns, so a null module throws there
 * before checkNotNull runs.
 */
package com.fenranor.panther.model.meeting.subscription;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingSubscriptionFactory implements Factory<MeetingUiState> {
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

    public static MeetingUiState provideInstance(MeetingUiState module) {
        module.self();
        Preconditions.checkNotNull(module);
        return module;
    }
}
