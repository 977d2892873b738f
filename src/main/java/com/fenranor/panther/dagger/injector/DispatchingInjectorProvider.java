/*
 * Hands out a DispatchingAndroidInjector for any object through getService.
 */
package com.fenranor.panther.dagger.injector;

import dagger.android.DispatchingAndroidInjector;

public interface DispatchingInjectorProvider {

    DispatchingAndroidInjector<Object> getService();
}
