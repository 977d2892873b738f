package com.fenranor.panther.dagger.injector

/**
 * 持有分发注入器
 */
internal class DispatchingInjectorHolder : DispatchingInjectorProvider {

    /**
     * Must be assigned before service is read, or lateinit throws.
     */
    lateinit var dispatchingAndroidInjector: d.c.c_2<Any>

    override val service: d.c.c_2<Any>
        get() = dispatchingAndroidInjector
}
