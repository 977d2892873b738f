/*
 * Holds scheduling context, namely a page tag and an optional subscribe preset, next to two
 * PublishSubject streams that relay progress results for sending and for editing a reservation.
 * The tag and preset are plain fields that notify no one. The subjects keep no value, so a
 * subscriber only sees results emitted after it subscribes.
 */
package com.fenranor.panther.model.action

import com.fenranor.panther.util.ProcessResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ScheduleFetchState {

    private var pageTag = ""

    fun setPageTag(value: String) {
        pageTag = value
    }

    fun getPageTag(): String {
        return pageTag
    }

    private var presetInfo: SubscribePresetInfo? = null

    fun setPresetInfo(value: SubscribePresetInfo?) {
        presetInfo = value
    }

    fun getPresetInfo(): SubscribePresetInfo? {
        return presetInfo
    }

    /**
     * 发送预约中
     */
    private val subscribeMeetingFetching = PublishSubject.create<ProcessResult>()

    fun observeSubscribeMeetingFetching(): Observable<ProcessResult> {
        // Consecutive equal results are dropped, and each call builds a new filter so each
        // subscriber is filtered on its own.
        return subscribeMeetingFetching.distinctUntilChanged()
    }

    fun emitSubscribeMeetingFetching(state: ProcessResult) {
        subscribeMeetingFetching.onNext(state)
    }

    /**
     * 修改预约中
     */
    private val editScheduleFetching = PublishSubject.create<ProcessResult>()

    fun observeEditScheduleFetching(): Observable<ProcessResult> {
        return editScheduleFetching.distinctUntilChanged()
    }

    fun emitEditScheduleFetching(state: ProcessResult) {
        editScheduleFetching.onNext(state)
    }

    fun self(): ScheduleFetchState {
        return this
    }
}
