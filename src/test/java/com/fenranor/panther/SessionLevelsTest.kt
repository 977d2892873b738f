/*
 * Walks the component levels in order. A user session built from an authentication result becomes
 * the registry's parent. A meeting started on top then becomes the app injector's meeting.
 * Stopping runs in reverse, meeting first and then user, and each stop clears its holder to null.
 */
package com.fenranor.panther

import com.fenranor.api.dto.UserCMCC
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.model.meeting.LocalMediaToggles
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.model.meeting.MeetingType
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.ServiceLauncher
import com.fenranor.panther.ui.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowPowerManager

/** The user and meeting levels of the component start and stop their service groups. */
@RunWith(RobolectricTestRunner::class)
class SessionLevelsTest {

    @Test
    fun aUserSessionAndAMeetingStartAndStopTheirServices() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val auth = UserCMCC.AuthenticateResult().apply {
            userId = "u1"; userName = "room-a"; accessToken = "token"; expiresTime = "4102444800"; enterpriseId = "e1"
        }
        val session = UserSessionState(auth)
        ServiceLauncher.startUser(session, null)
        // assertSame checks that this very session object became the registry's parent, not an
        // equal copy.
        assertSame(session, AppHolder.injectorRegistry!!.parentComponent)

        val meeting = MeetingInfo("c1", 1L, "call1", MeetingType.Video, LocalMediaToggles(true, true, true))
        ServiceLauncher.startMeeting(RuntimeEnvironment.getApplication(), meeting, null)
        assertSame(meeting, AppHolder.appInjector!!.meetingInfo)
        // the meeting's wake-lock service holds the screen on while the meeting runs
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        // The meeting stops before the user, the reverse of the start order, and its wake lock is
        // released with it.
        ServiceLauncher.stopMeeting(0, null)
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertNull(AppHolder.appInjector)
        // Stopping the user afterwards clears the registry as well.
        ServiceLauncher.stopUser(0, null)
        assertNull(AppHolder.injectorRegistry)
    }
}
