/*
 * Keeps the latest hardware input source list and device serial number in BehaviorSubjects,
 * readable directly or observed as they change.
 */
package com.fenranor.panther.model.app.mda

import com.evrebex.maxhub.mau.hal.api.entity.InputSource
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class HALInfo {

    private val inputSourcesSubject = BehaviorSubject.createDefault<List<InputSource>>(ArrayList())
    /**
     * Each emission is copied with toList, so observers get a separate list; equal lists are still
     * re-emitted.
     */
    val observeInputSources: Observable<List<InputSource>>
        get() = inputSourcesSubject.map { it.toList() }
    fun getInputSources() = inputSourcesSubject.value!!
    fun setInputSources(value: List<InputSource>) = inputSourcesSubject.onNext(value)

    private val deviceSnSubject = BehaviorSubject.createDefault("")
    val observeDeviceSn: Observable<String>
        get() = deviceSnSubject.distinctUntilChanged()
    val deviceSn: String
        get() = deviceSnSubject.value!!

    fun setDeviceSn(value: String) {
        deviceSnSubject.onNext(value)
    }

    fun self(): HALInfo = this
}
