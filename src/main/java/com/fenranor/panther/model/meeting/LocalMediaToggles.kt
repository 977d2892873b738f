/*
 * Keeps the local video, audio and speaker flags in BehaviorSubjects, so each can be read
 * synchronously and video and audio can also be observed. The speaker flag stays at its
 * constructor value, since nothing here changes it.
 */
package com.fenranor.panther.model.meeting

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class LocalMediaToggles(videoEnable: Boolean, audioEnable: Boolean, speakerEnable: Boolean) {
    private val videoEnabledSubject = BehaviorSubject.createDefault(videoEnable)

    /**
     * Drops repeats, unlike observeAudioEnabled, which re-emits every value that is set.
     */
    fun observeLocalVideoEnabled(): Observable<Boolean> =
        videoEnabledSubject.distinctUntilChanged()

    var isLocalVideoEnabled: Boolean
        get() = videoEnabledSubject.value!!
        set(enable) = videoEnabledSubject.onNext(enable)

    private val audioEnabledSubject = BehaviorSubject.createDefault(audioEnable)

    fun observeAudioEnabled(): Observable<Boolean> =
        audioEnabledSubject

    var isAudioEnabled: Boolean
        get() = audioEnabledSubject.value!!
        set(enable) = audioEnabledSubject.onNext(enable)

    private val speakerEnabledSubject = BehaviorSubject.createDefault(speakerEnable)

    val isSpeakerEnabled: Boolean
        get() = speakerEnabledSubject.value!!
}
