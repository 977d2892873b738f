/*
 * Drives the SIP and media engine through Engine, its calls and its media device; the observer
 * turns every callback into a line in events, so a test compares the callback sequence as a list
 * of strings. startEngine sets the observer before setup so the init callback is recorded,
 * registers, checks that both report at once and clears events, so each test sees only its own
 * callbacks.
 */
package com.tencent.bugly.nativecrashreport2

import com.fenranor.api.ApiResultCallback
import com.fenranor.api.Authenticator
import com.fenranor.api.MeetingAgentCMCC
import com.fenranor.api.dto.MeetingCMCC
import com.fenranor.api.dto.UserCMCC
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.webrtc.CameraEventHandler
import org.webrtc.CameraSwitchEventHandler

/** The SIP and media engine (native, answered by its stand-in) through Engine and Call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EngineTest {
    private val events = mutableListOf<String>()
    private lateinit var engine: Engine

    private val observer = object : StateObserver {
        override fun onInitCompleted(error: Error) { events += "init ${error.code}" }
        override fun onRegisterState(isSuccess: Boolean, error: Error) { events += "register $isSuccess" }
        override fun onIncomingCall(callId: String, name: String, uri: String) { events += "incoming $callId $name $uri" }
        override fun onError(info: Error) { events += "error ${info.code}" }
        override fun onCallStatus(callId: String, status: Int) { events += "status $callId $status" }
        // The reason is an ordinal into EndReason; a value outside it throws.
        override fun onCallEnd(callId: String, reason: Int) { events += "end $callId ${EndReason.values()[reason]}" }
        override fun onConferenceId(callId: String, conferenceId: String) { events += "conference $callId $conferenceId" }
    }

    @Before
    fun startEngine() {
        Engine.initModule(RuntimeEnvironment.getApplication())
        engine = Engine(Engine.MediaOptions())
        engine.setObserver(observer)
        engine.setup(Engine.Options())
        engine.registerServer(Engine.RegisterSetting().apply { account = "1001"; uri = "sip:1001@localhost"; server = "localhost" })
        // Setup and registration report before their calls return, so events can be checked right
        // away.
        assertEquals(listOf("init 0", "register true"), events)
        events.clear()
    }

    @Test
    fun placedCallConnectsKeepsItsFiguresAndEnds() {
        engine.setVideoParam(Engine.VideoParam().apply { width = 1280; height = 720; fps = 25 })
        engine.call("13800000003")
        // The call id is the second word of the first line, status <id> 183.
        val callId = events[0].split(" ")[1]
        // Progress 183 comes before the 200 that connects the call.
        assertEquals(listOf("status $callId 183", "status $callId 200"), events)

        val call = engine.getCall(callId)!!
        call.enableCamera(false)
        val figures = Gson().fromJson(call.mediaStatistics, JsonObject::class.java)
        // With the camera off the sent video reports a width of 0.
        assertEquals(0, figures.getAsJsonObject("videoSnd")["width"].asInt)
        assertEquals(720, figures.getAsJsonObject("videoRcv")["height"].asInt)

        engine.end(callId)
        // A local hang-up ends the call with kHangupByLocal, and the call is no longer found
        // after.
        assertEquals("end $callId kHangupByLocal", events.last())
        assertNull(engine.getCall(callId))
    }

    @Test
    fun instantMeetingRingsTheEngineIntoItsConferenceUntilItEnds() {
        val auth = Authenticator().apply { initCMCC("localhost", "app", "secret") }
        var token = ""
        // The callback runs before auth returns, so the token is set when the agent is built.
        auth.auth("room-a", "room-a-pass") { _, _, data -> token = Gson().fromJson(data, UserCMCC.AuthenticateResult::class.java).accessToken }
        val agent = MeetingAgentCMCC().apply { init("localhost", token) }
        val dto = MeetingCMCC.CreatePublicMeetingDto().apply { type = 1; inviteHost = true; theme = "Now"; startTime = "2030-01-01 09:00:00"; duration = 30 }
        var id = ""
        agent.create(dto, ApiResultCallback { _, _, data -> id = data })

        // Creating the instant meeting rings the engine: the line splits into event, call id,
        // caller name and the uri, which is the conference number.
        val (_, callId, caller, number) = events.single().split(" ")
        assertEquals("+86125339", caller)
        engine.accept(callId)
        // Accepting connects the call and then reports the conference, whose id is the uri the
        // call came from.
        assertEquals(listOf("status $callId 200", "conference $callId $number"), events.drop(1))

        agent.end(MeetingCMCC.MeetingIdentify().apply { this.id = id }, ApiResultCallback { _, _, _ -> })
        // Ending the meeting at the server hangs the call up from the far side.
        assertEquals("end $callId kHangupByPeer", events.last())
    }

    @Test
    fun cameraHandlersReportToTheEnginesDevices() {
        val device = engine.mediaDevice
        // 0 means the camera was set up.
        assertEquals(0, device.setupCamera(0))
        CameraSwitchEventHandler(device.nativeImpl).onCameraSwitchDone(false)
        // A finished switch leaves the second camera current.
        assertEquals("camera-usb", device.currentCamera.guid)
        CameraEventHandler(device.nativeImpl).onCameraDisconnected()
        // A disconnect leaves one camera listed.
        assertEquals(listOf("Panel Camera"), device.cameras.map { it.name })
    }
}
