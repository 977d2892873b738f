package com.fenranor.panther.model.contacts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsModuleFactory implements Factory<ContactsModule> {
    private final ContactsModule module;

    public ContactsModuleFactory(ContactsModule module) {
        this.module = module;
    }

    @Override
    public ContactsModule get() {
        return provideInstance(module);
    }

    public static ContactsModuleFactory create(ContactsModule module) {
        return new ContactsModuleFactory(module);
    }

    /**
     * This module exposes getSelf() rather than self(). Its result is ignored, and the module
     * itself is returned.
     */
    public static ContactsModule provideInstance(ContactsModule module) {
        module.getSelf();
        Preconditions.checkNotNull(module);
        return module;
    }
}
