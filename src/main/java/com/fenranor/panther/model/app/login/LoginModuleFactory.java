package com.fenranor.panther.model.app.login;

import d.d.c_2;
import d.d.f_2;

/**
 * Every get() returns the same LoginModule passed in at construction, since the field is final and
 * provideInstance returns its argument.
 */
public final class LoginModuleFactory implements c_2<LoginModule> {
    private final LoginModule module;

    public LoginModuleFactory(LoginModule module) {
        this.module = module;
    }

    @Override
    public LoginModule get() {
        return provideInstance(module);
    }

    public static LoginModuleFactory create(LoginModule module) {
        return new LoginModuleFactory(module);
    }

    /**
     * Whatever self() returns is ignored, and the argument itself is returned.
     */
    public static LoginModule provideInstance(LoginModule module) {
        module.self();
        f_2.b(module);
        return module;
    }
}
