/*
 * Declares a Dagger Android injector for DMClientService, with a Builder that creates it from the
 * service.
 */
package com.fenranor.panther.di.main;

import com.fenranor.panther.service.background.DMClientService;

import dagger.android.AndroidInjector;

public interface DMClientServiceSubcomponent extends AndroidInjector<DMClientService> {
    interface Builder extends AndroidInjector.Factory<DMClientService> { }
}
