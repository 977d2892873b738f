/*
 * Works like the primary executor factory but calls workerExecutor instead of serviceExecutor.
 * Every get goes through the static provideExecutor, which asks the module again and throws
 * NullPointerException if it returns null. create simply wraps the constructor that stores the
 * module.
 */
package com.fenranor.panther.thread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Provides the ScheduledExecutorService of {@link ThreadExecutors#workerExecutor()}.
 */
public final class SecondaryScheduledExecutorFactory implements Factory<ScheduledExecutorService> {
  private final ThreadExecutors module;

  public SecondaryScheduledExecutorFactory(ThreadExecutors module) {
    this.module = module;
  }

  @Override
  public ScheduledExecutorService get() {
    return provideExecutor(module);
  }

  public static SecondaryScheduledExecutorFactory create(ThreadExecutors module) {
    return new SecondaryScheduledExecutorFactory(module);
  }

  public static ScheduledExecutorService provideExecutor(ThreadExecutors instance) {
    return Preconditions.checkNotNull(instance.workerExecutor());
  }
}
