/*
 * Runs under Robolectric and connects the Rx hardware wrapper. It then registers a volume
 * listener, sets the volume to 30, and checks both what the listener heard and a read back of the
 * volume. The await helper pumps the main looper between short waits, because results travel
 * through the main thread as well as other threads.
 */
package com.evrebex.maxhub.mau.hal.rxsdk

import android.os.Looper
import android.os.ServiceManager
import com.evrebex.maxhub.mau.hal.api.IHALApiManager
import com.evrebex.maxhub.mau.hal.api.IHALSessionHandler
import com.evrebex.maxhub.mau.hal.api.listener.IHALVolumeChangeListener
import com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALVolume
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** A value set through the Rx wrapper reaches the panel's hardware service and its listeners. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RxHALVolumeTest {

    /**
     * Makes up to 50 tries: each idles the main looper, then waits 20 ms for completion or error,
     * so about one second in all. On timeout it still returns the observer, and the caller's
     * assertion fails.
     */
    private fun <T> await(run: () -> io.reactivex.observers.TestObserver<T>): io.reactivex.observers.TestObserver<T> {
        val observer = run()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (observer.awaitTerminalEvent(20, TimeUnit.MILLISECONDS)) return observer
        }
        return observer
    }

    @Test
    fun setVolumeReachesTheDeviceAndItsListener() {
        RxHALManager.connect(RuntimeEnvironment.getApplication())
        val heard = mutableListOf<Float>()
        val listener = object : IHALVolumeChangeListener.Stub() {
            override fun onVolumeChange(volume: Float) {
                heard.add(volume)
            }

            override fun onMuteChange(mute: Boolean) {}
        }
        RxHALVolume.registerVolumeChangeListener(listener)
        // the registration runs on its own thread: wait until the device holds the listener
        val device = (ServiceManager.getService("HALService") as IHALSessionHandler.Stub).apiManager
        val registered = IHALApiManager::class.java.getDeclaredField("volumeListeners")
            .apply { isAccessible = true }.get(device) as List<*>
        // Gives up silently after 50 checks of 20 ms each; the assertions that follow then report
        // the failure.
        repeat(50) { if (listener !in registered) Thread.sleep(20) }

        await { RxHALVolume.setVolume(30f).test() }.assertComplete()

        assertEquals(listOf(30f), heard)
        await { RxHALVolume.getVolume().test() }.assertValue(30f)
    }
}
