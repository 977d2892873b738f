package com.fenranor.panther

import android.os.Looper
import android.os.ServiceManager
import com.evrebex.maxhub.mau.hal.api.IHALSessionHandler
import com.fenranor.panther.service.background.DMClientService
import com.fenranor.panther.ui.main.MainActivity
import com.fenranor.panther.ui.main.activation.ActivationFragment
import com.fenranor.panther.ui.main.inputsource.InputSourceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program's start: the application, its service group, the DM client service and the launcher. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsItsServicesAndTheLauncherShowsItsFirstScreen() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        assertEquals(DMClientService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // the app's service group started the MDA service, which attached to the panel's hardware service
        val device = ServiceManager.getService("HALService") as IHALSessionHandler.Stub
        assertFalse(device.sessions.isEmpty())

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the licence server refuses (the SIP service reports it from its own thread), so the panel
        // asks to be activated; the input sources sit on top
        var page: Any? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            page = activity.supportFragmentManager.findFragmentById(R.id.content_frame)
            if (page is ActivationFragment) break
            Thread.sleep(50)
        }
        assertTrue(page is ActivationFragment)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame_top) is InputSourceFragment)
    }

    @Test
    fun injectingAnUnknownObjectFails() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val error = runCatching { app.androidInjector().inject(Any()) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
        assertEquals("injection failed", error!!.message)
    }
}
