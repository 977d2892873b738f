/*
 * Holds volume, enabled flag, frame-rate label and resolution label, each in a BehaviorSubject
 * seeded with a default, so every getter returns the latest value set.
 */
package com.fenranor.panther.media

import io.reactivex.subjects.BehaviorSubject

class MediaSettings {
    private val volume = BehaviorSubject.createDefault(0)
    private val enabled = BehaviorSubject.createDefault(true)
    private val fps = BehaviorSubject.createDefault("30fps")
    private val resolution = BehaviorSubject.createDefault("1920*1080")
    fun getVolume() = volume.value!!
    fun setVolume(value: Int) = volume.onNext(value)

    fun isEnabled() = enabled.value!!
    fun setEnabled(value: Boolean) = enabled.onNext(value)

    /**
     * The default "30fps" matches no explicit case in FpsParser.toFrameRate and resolves to 30
     * through its fallback.
     */
    fun getFps() = fps.value!!
    fun setFps(value: String) = fps.onNext(value)

    fun getResolution() = resolution.value!!
    fun setResolution(value: String) = resolution.onNext(value)

    fun self(): MediaSettings = this
}
