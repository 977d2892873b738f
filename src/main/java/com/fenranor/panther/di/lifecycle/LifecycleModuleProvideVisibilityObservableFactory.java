/*
 * Supplies an RxJava Observable of Boolean values, taken from the held ActivityLifecycleTracker's
 * getForegroundObservable, and rejects null.
 */
package com.fenranor.panther.di.lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class LifecycleModuleProvideVisibilityObservableFactory implements Factory<Observable<Boolean>> {
    private final ActivityLifecycleTracker module;

    public LifecycleModuleProvideVisibilityObservableFactory(ActivityLifecycleTracker module) {
        this.module = module;
    }

    @Override
    public Observable<Boolean> get() {
        // Returns whatever Observable the tracker hands back on this call, and the caller handles
        // subscribing to it.
        return proxyProvideVisibilityObservable(module);
    }

    public static LifecycleModuleProvideVisibilityObservableFactory create(ActivityLifecycleTracker module) {
        return new LifecycleModuleProvideVisibilityObservableFactory(module);
    }

    public static Observable<Boolean> proxyProvideVisibilityObservable(ActivityLifecycleTracker instance) {
        // Only the Observable itself is checked for null, not the values it later emits.
        return Preconditions.checkNotNull(instance.getForegroundObservable());
    }
}
