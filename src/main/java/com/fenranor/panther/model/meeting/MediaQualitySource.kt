/*
 * Relays posted MediaQuality values through a PublishSubject, so late subscribers get no earlier
 * value and consecutive equal values are dropped.
 */
package com.fenranor.panther.model.meeting

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class MediaQualitySource {
    private val mediaQualitySubject = PublishSubject.create<MediaQuality>()

    fun observeMediaQuality(): Observable<MediaQuality> =
        mediaQualitySubject.distinctUntilChanged()

    fun postMediaQuality(data: MediaQuality) =
        mediaQualitySubject.onNext(data)

    fun self(): MediaQualitySource = this
}
