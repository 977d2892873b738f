/*
 * Supplies an Android Context drawn from the held ActivityLifecycleTracker through getContext,
 * with a null check.
 */
package com.fenranor.panther.di.lifecycle;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleModuleProvideContextFactory implements Factory<Context> {
    private final ActivityLifecycleTracker module;

    public LifecycleModuleProvideContextFactory(ActivityLifecycleTracker module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // The tracker is asked again on every get because this factory keeps no copy of the
        // returned Context.
        return proxyProvideContext(module);
    }

    public static LifecycleModuleProvideContextFactory create(ActivityLifecycleTracker module) {
        return new LifecycleModuleProvideContextFactory(module);
    }

    public static Context proxyProvideContext(ActivityLifecycleTracker instance) {
        // A null Context from the tracker results in a NullPointerException.
        return Preconditions.checkNotNull(instance.getContext());
    }
}
