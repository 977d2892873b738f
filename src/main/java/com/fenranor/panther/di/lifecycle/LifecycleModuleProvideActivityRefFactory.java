/*
 * Supplies a WeakReference to an Activity by reading the held ActivityLifecycleTracker's
 * getCurrentActivity, and fails on null.
 */
package com.fenranor.panther.di.lifecycle;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.ref.WeakReference;

public final class LifecycleModuleProvideActivityRefFactory implements Factory<WeakReference<Activity>> {
    private final ActivityLifecycleTracker module;

    public LifecycleModuleProvideActivityRefFactory(ActivityLifecycleTracker module) {
        this.module = module;
    }

    @Override
    public WeakReference<Activity> get() {
        // getCurrentActivity is called afresh on each get, so callers receive whatever reference
        // the tracker holds at that moment.
        return proxyProvideActivityRef(module);
    }

    public static LifecycleModuleProvideActivityRefFactory create(ActivityLifecycleTracker module) {
        return new LifecycleModuleProvideActivityRefFactory(module);
    }

    public static WeakReference<Activity> proxyProvideActivityRef(ActivityLifecycleTracker instance) {
        // Only the reference object is checked; the Activity it points to may still be null or
        // already cleared.
        return Preconditions.checkNotNull(instance.getCurrentActivity());
    }
}
