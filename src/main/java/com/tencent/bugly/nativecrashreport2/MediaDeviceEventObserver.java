/*
 * Callbacks registered through MediaDevice.addEventObserver: end of audio file playback,
 * microphone volume, and for each microphone, camera and speaker a push-in carrying a Device, plus
 * pull-out and fault carrying only its guid.
 */
package com.tencent.bugly.nativecrashreport2;

public interface MediaDeviceEventObserver {
    public void onPlayAudioFileEnd();
    public void onMicrophoneVolume(int vol);
    public void onMicrophonePushIn(Device device);
    public void onMicrophonePullOut(String deviceGUID);
    public void onMicrophoneFault(String deviceGUID);
    public void onCameraPushIn(Device device);
    public void onCameraPullOut(String deviceGUID);
    public void onCameraFault(String deviceGUID);
    public void onSpeakerPushIn(Device device);
    public void onSpeakerPullOut(String deviceGUID);
    public void onSpeakerFault(String deviceGUID);
}
