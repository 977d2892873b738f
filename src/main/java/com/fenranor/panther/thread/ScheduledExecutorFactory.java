/*
 * get and the static provideExecutor both ask the module for its executor on every call, and
 * checkNotNull turns a null result into a NullPointerException. create is a static shorthand for
 * the constructor, which keeps the module for later get calls.
 */
package com.fenranor.panther.thread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Provides the ScheduledExecutorService of {@link ThreadExecutors#serviceExecutor()}.
 */
public final class ScheduledExecutorFactory implements Factory<ScheduledExecutorService> {
  private final ThreadExecutors module;

  public ScheduledExecutorFactory(ThreadExecutors module) {
    this.module = module;
  }

  @Override
  public ScheduledExecutorService get() {
    return provideExecutor(module);
  }

  public static ScheduledExecutorFactory create(ThreadExecutors module) {
    return new ScheduledExecutorFactory(module);
  }

  public static ScheduledExecutorService provideExecutor(ThreadExecutors instance) {
    return Preconditions.checkNotNull(instance.serviceExecutor());
  }
}
