/*
 * Exposes the meeting-state stream of a MeetingInfo as an Observable of MeetingType values. Each
 * get() calls observeMeetingState() again and nothing is cached here. A null result makes
 * checkNotNull throw NullPointerException.
 */
package com.fenranor.panther.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingEventsFactory implements Factory<Observable<MeetingType>> {
    private final MeetingInfo module;

    public MeetingEventsFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public Observable<MeetingType> get() {
        return provideInstance(module);
    }

    public static MeetingEventsFactory create(MeetingInfo module) {
        return new MeetingEventsFactory(module);
    }

    public static Observable<MeetingType> provideInstance(MeetingInfo module) {
        return Preconditions.checkNotNull(module.observeMeetingState());
    }
}
