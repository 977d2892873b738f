package com.fenranor.panther.di.lifecycle;

import android.content.Context;

import d.d.f_2;

import dagger.internal.Factory;

/**
 * Binds Context through the tracker rather than through an Activity.
 */
public final class LifecycleModuleProvideContextFactory implements Factory<Context> {
    private final ActivityLifecycleTracker module;

    public LifecycleModuleProvideContextFactory(ActivityLifecycleTracker module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return proxyProvideContext(module);
    }

    public static LifecycleModuleProvideContextFactory create(ActivityLifecycleTracker module) {
        return new LifecycleModuleProvideContextFactory(module);
    }

    /**
     * Reads the tracker's Context on every call, since this class keeps no copy.
     */
    public static Context proxyProvideContext(ActivityLifecycleTracker instance) {
        Context temp = instance.getContext();
        f_2.b(temp);
        return temp;
    }
}
