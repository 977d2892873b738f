/*
 * Adapts a Kotlin Function0 into a Callable. call() just invokes the function, so its result and
 * any exception pass straight through.
 */
package com.fenranor.panther.module.app.thread;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

final class FunctionCallable<T> implements Callable<T> {

    private final Function0<T> function;

    FunctionCallable(Function0<T> function) {
        this.function = function;
    }

    @Override
    public final T call() {
        return this.function.invoke();
    }
}
