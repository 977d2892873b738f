/*
 * Declares a Dagger Android injector for MainActivity, whose Builder creates it from the activity.
 */
package com.fenranor.panther.di.main;

import com.fenranor.panther.ui.main.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    interface Builder extends AndroidInjector.Factory<MainActivity> { }
}
