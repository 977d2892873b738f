/*
 * Holds a recording flag that starts false; observeRecording gives each subscriber the current
 * value, then only changes.
 */
package com.fenranor.panther.module.network

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class RecordingState {
    private val recording = BehaviorSubject.createDefault<Boolean>(
        false
    )

    fun asSelf(): RecordingState {
        return this
    }

    fun isRecording(): Boolean {
        return recording.value!!
    }

    fun setRecording(value: Boolean) {
        // Setting the same value again reaches no observer.
        recording.onNext(value)
    }

    fun observeRecording(): Observable<Boolean> = recording.distinctUntilChanged()
}
