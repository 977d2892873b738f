package com.fenranor.panther.model.app.mda;

import d.d.c_2;
import d.d.f_2;

/**
 * get() always yields the HALInfo held by this factory, never a new one.
 */
public final class HALInfoFactory implements c_2<HALInfo> {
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

    /**
     * Whatever self() returns is discarded, and the same argument comes back.
     */
    public static HALInfo provideInstance(HALInfo module) {
        module.self();
        f_2.b(module);
        return module;
    }
}
