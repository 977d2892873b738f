/*
 * Declares the two commands for toggling the local camera and microphone, on top of the lifecycle
 * contract.
 */
package com.fenranor.panther.service.f.e

import com.fenranor.panther.service.ServiceLifecycle

interface MeetingMediaControl : ServiceLifecycle {

    /**
     * 开启/关闭视频流
     */
    fun toggleLocalVideoEnable()

    /**
     * 开启/关闭音频流
     * @param [isFromMemberView] "你"的视频或音频
     */
    fun toggleLocalAudioEnable(isFromMemberView: Boolean = false)
}
