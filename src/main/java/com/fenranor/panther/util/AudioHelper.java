/*
 * Plays one short sound at a time through a SoundPool on the voice call stream. It also records
 * from the microphone at 8 kHz, 16-bit on a background thread and reports loudness in decibels
 * about ten times a second. soundId and streamId track the loaded sample and the stream now
 * playing, and loading a new sound unloads the previous one. stopRecording clears a flag so the
 * thread's loop exits and the thread stops and releases its AudioRecord. release also interrupts
 * that thread and frees the SoundPool.
 */
package com.fenranor.panther.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.SoundPool;

import com.maxhub.logger.Logger;

/**
 * 音频播放器
 */
public class AudioHelper {

    /**
     * Twice the platform minimum buffer size for 8 kHz 16-bit input; the same number sizes the
     * AudioRecord and the short array each read fills.
     */
    static final int bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT) * 2;
    private SoundPool soundPool;

    /**
     * -1 means no sample is loaded; loading and releasing check it before unloading.
     */
    private int soundId = -1;
    private int streamId = 0;

    private AudioRecord audioRecord;
    private volatile boolean recording;
    private VolumeListener volumeListener;
    private volatile Thread recordThread;
    private EmptyBufferListener emptyBufferListener;//  无内容时监听器

    /**
     * Guards audioRecord and doubles as the monitor the recording loop waits on to pace itself.
     */
    private Object lock = new Object();

    private Context context;

    public AudioHelper(Context context) {
        this.context = context;
        // One stream at most, so a new play cuts off the previous one.
        soundPool = new SoundPool(1, AudioManager.STREAM_VOICE_CALL, 100);
    }

    /**
     * 加载音频资源
     *
     * @param resId 音频对应的资源 ID
     */
    public void loadSound(int resId) {
        // Unload the old sample first so the pool only ever holds the latest sound.
        if (soundId != -1) {
            soundPool.unload(soundId);
        }
        soundId = soundPool.load(context, resId, 1);
    }

    public interface LoadCompleteCallback {
        void onLoadComplete();
    }

    public void loadSoundWithCallback(int resId, LoadCompleteCallback callback) {
        if (soundId != -1) {
            soundPool.unload(soundId);
        }
        soundId = soundPool.load(context, resId, 1);
        // The listener replaces any earlier one and fires for every load in this pool, whatever
        // its status.
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            if (callback != null) {
                callback.onLoadComplete();
            }
        });
    }

    public void play() {
        // Stop the previous stream so repeated calls restart the sound instead of layering it.
        soundPool.stop(streamId);
        streamId = soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
    }

    public void playLooped() {
        soundPool.stop(streamId);
        // play() 方法的 loop 参数（循环播放次数，0不循环，-1无限循环，>0 循环loop次后停止）
        streamId = soundPool.play(soundId, 1f, 1f, 0, -1, 1f);
    }

    private void releaseSound() {
        if (soundId != -1)
            soundPool.unload(soundId);
        soundPool.release();
    }

    public interface VolumeListener {
        void onVolumeChanged(double decibel);
    }

    public void startRecording(VolumeListener listener) {
        // The listener is swapped even while recording, so a second call only redirects volume
        // reports.
        volumeListener = listener;
        if (recording) {
            return;
        }
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        synchronized (lock) {
            audioRecord = record;
        }
        recording = true;
        recordThread = new Thread(() -> {
            record.startRecording();
            short[] buffer = new short[bufferSize];
            // The loop ends when stopRecording clears the flag, when the thread is interrupted, or
            // when a newer session has replaced recordThread.
            while (recording && recordThread == Thread.currentThread() && !Thread.currentThread().isInterrupted()) {
                if (audioRecord == null) {
                    continue;
                }
                int bufferReadResult;
                bufferReadResult = record.read(buffer, 0, bufferSize);
                // On a read error or an empty read, log it and wait 200 ms before trying again.
                if (bufferReadResult == AudioRecord.ERROR_BAD_VALUE
                        || bufferReadResult == AudioRecord.ERROR_INVALID_OPERATION
                        || bufferReadResult == 0) {
                    Logger.log("AudioHelper", "AudioRecord read buffer error! Read result : " + bufferReadResult);
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                long v = 0;
                // 将 buffer 内容取出，进行平方和运算
                for (int i = 0; i < bufferReadResult; i++) {
                    // Each square is at most 32768 squared, about 1.07e9, which fits in an int;
                    // the sum is kept in a long.
                    v += buffer[i] * buffer[i];
                }
                // An all-zero buffer means silent input: notify the empty-buffer listener and skip
                // the volume report.
                if (v == 0) {
                    Logger.log("AudioHelper",
                            "AudioRecord buffer is empty, please check your audio input device.");
                    if (emptyBufferListener != null) {
                        emptyBufferListener.onEmptyBuffer();
                    }
                    continue;
                }
                // 平方和除以数据总长度，得到音量大小。
                double r = v / (double) bufferReadResult;
                // Example: a mean square of 10000 (RMS 100) gives 40 dB, and full-scale input
                // gives about 90.3 dB.
                double db = 10 * Math.log10(r);
                // Called on the recording thread, not the caller's thread.
                if (volumeListener != null) {
                    volumeListener.onVolumeChanged(db);
                }
                // 大概一秒十次
                synchronized (lock) {
                    try {
                        // A timed wait of 100 ms paces reports; an interrupt is re-set so the loop
                        // condition sees it and exits.
                        lock.wait(100);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }

            if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                record.stop();
            }
            record.release();
            synchronized (lock) {
                // Clear the shared field only if it still holds this session's recorder, so a
                // newer session's recorder is left alone.
                if (audioRecord == record) {
                    audioRecord = null;
                }
            }
        });

        recordThread.start();
    }

    public void stopRecording() {
        // Only clears the flag; the thread finishes its current read or wait, then stops and
        // releases the recorder.
        recording = false;
    }

    public void stopSound() {
        soundPool.stop(streamId);
    }

    public void release() {
        if (recordThread != null) {
            // Interrupting ends the recording loop sooner than the flag alone would.
            recordThread.interrupt();
        }
        releaseSound();
        recording = false;

    }

    /**
     * The listener is invoked on the recording thread.
     */
    public void setEmptyBufferListener(EmptyBufferListener emptyBufferListener) {
        this.emptyBufferListener = emptyBufferListener;
    }

    public interface EmptyBufferListener {
        void onEmptyBuffer();
    }
}
