/*
 * Builds the services by hand around one application context, one EngineFactory and one
 * PantherSettings, then checks four rules: a refused login, a booking the gateway refuses, SIP
 * registration deciding what is saved, and connectivity broadcasts reaching the network monitor.
 * Each helper hands a service fresh single-thread executors, so services answer on their own
 * threads. A test therefore subscribes to a model's observable or a listener before it acts, then
 * blocks on a count, a latch or a polling loop. The first two tests start an AppConfigService
 * first, which gets the same settings and serverConfig as the services built after it.
 */
package com.fenranor.panther.service

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.fenranor.api.dto.UserCMCC
import com.fenranor.panther.alert.text.AlertText
import com.fenranor.panther.call.CallManager
import com.fenranor.panther.di.main.EngineFactory
import com.fenranor.panther.media.MediaSettings
import com.fenranor.panther.model.action.ScheduleFetchState
import com.fenranor.panther.model.app.login.InitState
import com.fenranor.panther.model.app.login.LoginModel
import com.fenranor.panther.model.app.login.LoginState
import com.fenranor.panther.model.app.mda.HALInfo
import com.fenranor.panther.model.schedule.ScheduleManager
import com.fenranor.panther.module.color.VenueNameState
import com.fenranor.panther.module.meeting.NetworkMonitor
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.app.AppConfigService
import com.fenranor.panther.service.app.NetInfoService
import com.fenranor.panther.service.app.login.LoginService
import com.fenranor.panther.service.app.sip.SipService
import com.fenranor.panther.service.factory.call.MeetingManager
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.service.user.meetingschedule.MeetingScheduleService
import com.fenranor.panther.sip.callback.SharingCallback
import com.fenranor.panther.util.ProcessResult
import com.google.gson.Gson
import com.tencent.bugly.nativecrashreport2.Engine
import com.tencent.bugly.nativecrashreport2.ErrorCode
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import java.lang.ref.WeakReference
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/** Service rules the jobs rest on, run against the gateway and SIP stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceRulesTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val engines = EngineFactory()
    /**
     * Built on the same context the services get, so a test can read back what a service
     * persisted, such as the account or the SIP server and account.
     */
    private val settings = PantherSettings(app)
    private val serverConfig = AlertText()
    /**
     * Supplies a WeakReference that holds null, so the login service gets no activity.
     */
    private val noActivity = Provider { WeakReference<Activity>(null) }

    /**
     * Each call makes a new single-thread scheduled executor, and every service takes two, so no
     * two services share a thread with each other or with the test.
     */
    private fun thread() = Executors.newSingleThreadScheduledExecutor()

    /**
     * Engines come from the shared factory on each call. onStart is left to the caller, and the
     * booking test never calls it on its LoginService.
     */
    private fun loginService(loginModel: LoginModel) = LoginService(thread(), thread(), app, noActivity, loginModel,
        engines.createCoreEngine(app), settings, serverConfig, engines.createSdkEngine(app), NetworkMonitor())

    /**
     * Started at once. It shares settings and serverConfig with the services the test builds
     * afterwards.
     */
    private fun loadConfig() = AppConfigService(thread(), thread(), app, settings, VenueNameState(), serverConfig,
        MediaSettings()).onStart()

    /**
     * Polls done about every 10 ms for up to 5 s and drains the main looper each round so posted
     * work runs. The check comes before the first wait, so a condition already true returns at
     * once without idling. Past the deadline, check throws IllegalStateException("timed out").
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun loginWithAWrongPasswordKeepsTheUserSignedOut() {
        loadConfig()
        val model = LoginModel()
        // The TestObserver is attached before login, so the three expected values span the state
        // at subscription, the attempt and the fall back after refusal.
        val states = model.observeLoginState.test()
        loginService(model).apply { onStart() }.login("room-a", "not-the-password")

        // In RxJava 2, awaitCount waits up to its default 5 s and does not fail by itself when
        // fewer values come; the assertEquals below catches that.
        states.awaitCount(3)
        assertEquals(listOf(LoginState.UN_LOGIN, LoginState.LOGIN_ING, LoginState.UN_LOGIN), states.values())
        // The name entered stays in the model, but a refused login persists no account.
        assertTrue(model.authUsername.isNotEmpty())
        assertEquals("", settings.account)
    }

    @Test
    fun aBookingTheGatewayRefusesReachesTheFetchStateAsFail() {
        loadConfig()
        val auth = engines.createCoreEngine(app)
        // The core engine gets the values now held in serverConfig before it signs in on its own.
        auth.onSimpleResult(serverConfig.title, serverConfig.message, serverConfig.action)
        val signIn = CompletableFuture<String>()
        auth.onRequest("room-a", "room-a-pass") { _, _, data -> signIn.complete(data) }
        // The callback's third argument is the JSON answer, parsed into AuthenticateResult to seed
        // the session. get throws TimeoutException if no answer comes within 5 s.
        val session = UserSessionState(Gson().fromJson(signIn.get(5, TimeUnit.SECONDS), UserCMCC.AuthenticateResult::class.java))
        val meetingEngine = engines.createMeetingEngine(app)
        val fetchState = ScheduleFetchState()
        // Emits true once and completes, so every service handed it sees the network as up.
        val online = Observable.just(true)
        val login = loginService(LoginModel())
        // The schedule service and the manager share meetingEngine, online and login, so the
        // booking goes through the same engine the schedules read.
        val schedules = MeetingScheduleService(thread(), thread(), app, meetingEngine, ScheduleManager(), online, login)
        val manager = MeetingManager(thread(), thread(), app, NetworkMonitor(), session, engines.createSdkEngine(app),
            meetingEngine, fetchState, schedules, serverConfig, CallManager(), online, login)
        manager.onStart()
        // Subscribed after onStart and before the booking, so the two values below are the whole
        // answer to this one call.
        val results = fetchState.observeSubscribeMeetingFetching().test()

        manager.subscribeMeeting("Weekly", "", "next monday", 30, emptyList())

        results.awaitCount(2)
        assertEquals(listOf(ProcessResult.PROCESSING, ProcessResult.FAIL), results.values())
        // Even a failed fetch leaves a page tag set on the fetch state.
        assertTrue(fetchState.getPageTag().isNotEmpty())
    }

    @Test
    fun aSipAccountIsKeptOnlyWhenItsServerRegistersIt() {
        val model = LoginModel()
        val sipEngine = engines.createSdkEngine(app)
        val sip = SipService(thread(), thread(), app, model, sipEngine, settings, NetworkMonitor(), MediaSettings(),
            Observable.just(true), HALInfo())
        sip.onStart()
        val failed = CountDownLatch(1)
        // Listeners are told in order, so the service has taken a result in when this one hears it.
        sipEngine.addSipListener(object : SharingCallback {
            override fun onSharingUpdate(active: Boolean, count: Int, sessionId: String) {
                // The failure comes through onSharingUpdate's count argument as the
                // register-failure code. Only that value releases the latch.
                if (count == ErrorCode.ecRegisterFailure.Val()) failed.countDown()
            }
            override fun onSharingError(errorCode: Int) {}
            override fun onSharingState(state: Int) {}
        })

        // The first server must fail within 5 s. After that, the init state and the saved server
        // must both be unchanged.
        sip.connect("sip:1001@sip.example", "sip.example", "", "1001", "pw", Engine.TransportType.TCP, Engine.TLSVersion.TLS1_1)
        assertTrue(failed.await(5, TimeUnit.SECONDS))
        assertEquals(InitState.UN_INIT, model.initServerState)
        assertEquals("", settings.sipServer)

        // Same service and account, only the server differs. No listener reports success here, so
        // the model's init state is polled, and only after it reads INIT are server and account
        // checked as saved.
        sip.connect("sip:1001@localhost", "localhost", "", "1001", "pw", Engine.TransportType.TCP, Engine.TLSVersion.TLS1_1)
        waitFor { model.initServerState == InitState.INIT }
        assertEquals("localhost", settings.sipServer)
        assertEquals("1001", settings.sipAccount)
    }

    @Test
    fun losingTheNetworkReachesTheNetworkState() {
        val monitor = NetworkMonitor()
        // Schedulers.trampoline runs work on that scheduler inline on the thread that hands it
        // over, so one main-looper drain after a broadcast is enough.
        NetInfoService(thread(), thread(), Schedulers.trampoline(), app, monitor).onStart()
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

        // A null active network with CONNECTIVITY_ACTION is the no-network case: not available,
        // type NONE.
        connectivity.setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Robolectric delivers the broadcast on the main looper, so it must be idled before the
        // monitor is read.
        ShadowLooper.idleMainLooper()
        assertFalse(monitor.isNetworkAvailable())
        assertEquals(NetworkMonitor.NetAccessType.NONE, monitor.getNetworkType())

        // A connected TYPE_ETHERNET network must map to WIRED.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        ShadowLooper.idleMainLooper()
        assertTrue(monitor.isNetworkAvailable())
        assertEquals(NetworkMonitor.NetAccessType.WIRED, monitor.getNetworkType())
    }
}
