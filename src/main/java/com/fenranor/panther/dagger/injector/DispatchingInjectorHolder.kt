/*
 * Exposes a settable DispatchingAndroidInjector as a provider. dispatchingInjector must be
 * assigned before getService is called.
 */
package com.fenranor.panther.dagger.injector

import dagger.android.DispatchingAndroidInjector

/**
 * 持有分发注入器
 */
internal class DispatchingInjectorHolder : DispatchingInjectorProvider {

    lateinit var dispatchingInjector: DispatchingAndroidInjector<Any>

    override fun getService(): DispatchingAndroidInjector<Any> = dispatchingInjector
}
