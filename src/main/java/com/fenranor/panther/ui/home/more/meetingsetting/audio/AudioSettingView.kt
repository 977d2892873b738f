/*
 * Shows the audio test page. A confirm button starts the test through the callback the presenter
 * registers, and two spectrum widgets show the mic level and the playback delay that the presenter
 * pushes through setVolume and setDelay. Hiding the page tells the callback to reset and stop the
 * sound, and resuming zeroes both meters.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.audio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.fenranor.panther.R
import com.fenranor.panther.ui.widgets.AudioSpectrumView
import com.fenranor.panther.ui.widgets.navigator.BasePage

class AudioSettingView constructor(context: Context, presenter: AudioSettingPresenter?) :
    BasePage<AudioView>(context, presenter),
    AudioView {
    /**
     * Debounces the confirm button: a click less than 2000 ms after the last accepted one is
     * ignored, so a second click 1500 ms later does nothing.
     */
    private var lastClickTime = 0L
    private var micSpectrum: AudioSpectrumView? = null
    private var speakerSpectrum: AudioSpectrumView? = null
    private var confirmButton: AppCompatButton? = null
    /**
     * Set by the presenter on attach; until then, clicks and hide have no effect.
     */
    private var delegate: AudioCallback? = null


    override fun createView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.page_audio_setting, null)
    }

    override fun onResume() {
        super.onResume()
        speakerSpectrum?.progress = 0
        micSpectrum?.progress = 0
    }

    override fun initView() {
        confirmButton = rootView?.findViewById(R.id.audio_confirm_button)
        confirmButton?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < 2000)  return@setOnClickListener
            lastClickTime = currentTime
            startAudioTest()
        }
        micSpectrum = rootView?.findViewById<AudioSpectrumView>(R.id.sound_record_spectrum)
        speakerSpectrum = rootView?.findViewById<AudioSpectrumView>(R.id.sound_delay_spectrum)
    }


    override fun setDelegate(callback: AudioCallback) {
        this.delegate = callback
    }


    override fun setDelay(delay: Long) {
        // The presenter only sends delay counts from 0 to 17, so narrowing to Int loses nothing.
        speakerSpectrum?.setProgress(delay.toInt())
    }

    override fun setVolume(volume: Int) {
        micSpectrum?.setProgress(volume)
    }

    private fun startAudioTest() {
        delegate?.onMute()
    }

    override fun onHide() {
        super.onHide()
        // Reset comes before unmute, so recording stops and the mic meter zeroes before the sound
        // and the ticker are stopped.
        delegate?.onReset()
        delegate?.onUnmute()
    }
}
