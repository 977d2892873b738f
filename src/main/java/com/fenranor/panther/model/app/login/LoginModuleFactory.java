package com.fenranor.panther.model.app.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() returns the same LoginModule passed in at construction, since the field is final and
 * provideInstance returns its argument.
 */
public final class LoginModuleFactory implements Factory<LoginModule> {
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
        Preconditions.checkNotNull(module);
        return module;
    }
}
