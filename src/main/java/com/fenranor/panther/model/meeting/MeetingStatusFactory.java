/*
 * Derives a LocalMediaToggles from the held MeetingInfo by calling getConfig() on each get(). The
 * factory stores no toggles itself, and a null from getConfig() makes checkNotNull throw
 * NullPointerException.
 */
package com.fenranor.panther.model.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingStatusFactory implements Factory<LocalMediaToggles> {
    private final MeetingInfo module;

    public MeetingStatusFactory(MeetingInfo module) {
        this.module = module;
    }

    @Override
    public LocalMediaToggles get() {
        return provideInstance(module);
    }

    public static MeetingStatusFactory create(MeetingInfo module) {
        return new MeetingStatusFactory(module);
    }

    public static LocalMediaToggles provideInstance(MeetingInfo module) {
        return Preconditions.checkNotNull(module.getConfig());
    }
}
