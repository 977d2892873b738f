/*
 * Wraps a native media-device handle obtained from Engine.getMediaDevice. It exposes device
 * enumeration, the current device, selection by guid or camera index, a microphone test, WAV
 * playback, volume observation and event observers. The constructor is package-private, so only
 * code in this package creates instances.
 */
package com.tencent.bugly.nativecrashreport2;

public class MediaDevice {
    MediaDevice(long nativeImpl) {
        this.nativeImpl = nativeImpl;
    }

    public native void enableObserveMicrophoneVolume(boolean bEnable);

    public native void startMicrophoneTest();
    public native void stopMicrophoneTest();
    public native int playAudioFile(String wavFilePath);
    public native void addEventObserver(MediaDeviceEventObserver observer);

    public native Device[] getSpeakers();
    public native Device[] getMicrophones();
    public native Device[] getCameras();

    public native Device getCurrentCamera();
    public native Device getCurrentSpeaker();
    public native Device getCurrentMicrophone();

    public native int setupCamera(int index);
    public native int setupCamera(String guid);
    public native int setupMicrophone(String guid);
    public native int setupSpeaker(String guid);

    long nativeImpl;
};
