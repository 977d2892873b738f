/*
 * Supplies the one HALInfo given at construction. Each get() runs provideInstance, which calls
 * self() on it, discards that result, checks it for null and returns the same object.
 */
package com.fenranor.panther.model.app.mda;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HALInfoFactory implements Factory<HALInfo> {
    private final HALInfo module;

    public HALInfoFactory(HALInfo module) {
        this.module = module;
    }

    @Override
    public HALInfo get() {
        return provideInstance(module);
    }

    public static HALInfoFactory create(HALInfo module) {
        return new HALInfoFactory(module);
    }

    public static HALInfo provideInstance(HALInfo module) {
        module.self();
        Preconditions.checkNotNull(module);
        return module;
    }
}
