package com.fenranor.panther.model.app.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() returns the same LoginModel passed in at construction, since the field is final and
 * provideInstance returns its argument.
 */
public final class LoginModuleFactory implements Factory<LoginModel> {
    private final LoginModel module;

    public LoginModuleFactory(LoginModel module) {
        this.module = module;
    }

    @Override
    public LoginModel get() {
        return provideInstance(module);
    }

    public static LoginModuleFactory create(LoginModel module) {
        return new LoginModuleFactory(module);
    }

    /**
     * Whatever self() returns is ignored, and the argument itself is returned.
     */
    public static LoginModel provideInstance(LoginModel module) {
        module.self();
        Preconditions.checkNotNull(module);
        return module;
    }
}
