/*
 * Supplies a UserSessionState to Dagger: the constructor stores one instance, and get() returns
 * that same object through the static provideMeetingState method, after a null check.
 */
package com.fenranor.panther.module.meetingstate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingStateModuleFactory implements Factory<UserSessionState> {
  private final UserSessionState module;

  public MeetingStateModuleFactory(UserSessionState module) {
    this.module = module;
  }

  @Override
  public UserSessionState get() {
    return provideMeetingState(module);
  }

  public static MeetingStateModuleFactory create(UserSessionState module) {
    return new MeetingStateModuleFactory(module);
  }

  public static UserSessionState provideMeetingState(UserSessionState instance) {
    // The value self() returns is discarded, so the provided object is always the stored instance
    // itself.
    instance.self();
    return Preconditions.checkNotNull(instance);
  }
}
