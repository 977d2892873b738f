/*
 * Hands out the single ContactStore captured in the constructor. Each get() routes through the
 * static provideInstance, so code without a factory object can run the same step directly.
 */
package com.fenranor.panther.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsModuleFactory implements Factory<ContactStore> {
    private final ContactStore module;

    public ContactsModuleFactory(ContactStore module) {
        this.module = module;
    }

    @Override
    public ContactStore get() {
        return provideInstance(module);
    }

    public static ContactsModuleFactory create(ContactStore module) {
        return new ContactsModuleFactory(module);
    }

    /**
     * The result of self() is ignored, and the module
     * itself is returned.
     */
    public static ContactStore provideInstance(ContactStore module) {
        // Runs before the null check, so a null module throws NullPointerException here.
        module.self();
        Preconditions.checkNotNull(module);
        return module;
    }
}
