package com.fenranor.panther.module.app.thread;

import java.util.concurrent.Future;

import kotlin.jvm.functions.Function0;

/**
 * Runs work on the worker thread, the service thread or the main thread.
 */
public interface ThreadContract {
    <T> Future<T> submitWorker(Function0<? extends T> callable);

    <T> Future<T> submitService(Function0<? extends T> callable);

    <T> Future<T> submitOnMainThread(Function0<? extends T> callable);
}
