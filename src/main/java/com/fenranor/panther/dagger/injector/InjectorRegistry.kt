/*
 * Composite Android injector that offers each instance to the registered providers in the order
 * they were added.
 */
package com.fenranor.panther.dagger.injector

import com.maxhub.logger.Logger
import dagger.android.AndroidInjector

/**
 * 依次交给已注册的注入器尝试注入，全部失败时抛出异常
 * 该 Registry 不可以存储 Activity 以及 Fragment 的对象引用
 */
internal class InjectorRegistry : AndroidInjector<Any> {
    private val injectors: MutableList<DispatchingInjectorProvider> = mutableListOf() //临时的的组件

    fun addInjector(injector: DispatchingInjectorProvider) {
        injectors.add(injector)
    }

    fun removeInjector(injector: DispatchingInjectorProvider) {
        injectors.remove(injector)
    }

    override fun inject(instance: Any) {
        Logger.info("injectors size = ${injectors.size}")
        // any stops at the first provider whose injector accepts the instance. An empty list, or
        // no match, throws IllegalArgumentException.
        val wasInjected = injectors.any { it.service.maybeInject(instance) }
        if (!wasInjected) {
            throw IllegalArgumentException("injection failed")
        }
    }
}
