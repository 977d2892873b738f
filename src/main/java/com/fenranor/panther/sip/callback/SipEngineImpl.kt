/*
 * Wraps a native SIP engine behind SipEngineWrapper. The app drives registration, calls, DTMF,
 * video previews and screen sharing through it, and the engine's callbacks come back through the
 * StateObserver and CallEventObserver overrides. initEngine must run first, because it creates the
 * engine held in sipEngine and every other method reads it. Many engine operations are wrapped in
 * submitCallable from TaskExecutor, while value-returning calls and the speaker, microphone,
 * camera and video-parameter toggles call the engine directly on the caller's thread. Incoming
 * callbacks are logged and then passed, inside submitRunnable, to three copy-on-write listener
 * lists: SIP-state, call and sharing listeners.
 */
package com.fenranor.panther.sip.callback

import android.content.Context
import android.content.Intent
import android.view.SurfaceView
import com.maxhub.logger.Logger
import com.fenranor.panther.executor.TaskExecutor
import com.fenranor.panther.util.ResourcePaths
import com.tencent.bugly.nativecrashreport2.Call
import com.tencent.bugly.nativecrashreport2.CallEventObserver
import com.tencent.bugly.nativecrashreport2.Engine
import com.tencent.bugly.nativecrashreport2.Error
import com.tencent.bugly.nativecrashreport2.StateObserver
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService

class SipEngineImpl(context: Context, executorService: ScheduledExecutorService,
                    workerExecutorService: ScheduledExecutorService)
    : TaskExecutor(executorService, workerExecutorService),
        SipEngineWrapper, StateObserver, CallEventObserver {
    companion object
    /**
     * Assigned only in initEngine. Reading it before then throws
     * UninitializedPropertyAccessException, so every other method depends on initEngine having
     * run.
     */
    private lateinit var sipEngine: Engine
    /**
     * Copy-on-write lists let the notify helpers iterate a snapshot, so a listener that adds or
     * removes itself during a callback does not disturb the loop. Listeners here receive init,
     * register-state and error results.
     */
    private val sipListeners = CopyOnWriteArrayList<SharingCallback>()
    private val callListeners = CopyOnWriteArrayList<CallListener>()
    private val sharingListeners = CopyOnWriteArrayList<SharingListener>()

    /**
     * Adding an equal listener a second time is ignored, which keeps it from being notified twice
     * per event.
     */
    override fun addSipListener(listener: SharingCallback) {
        if (sipListeners.contains(listener)) {
            return
        }
        sipListeners.add(listener)
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    override fun removeSipListener(listener: SharingCallback) {
        if (sipListeners.contains(listener)) {
            sipListeners.remove(listener)
        }
    }

    /**
     * Follows the same duplicate-skipping rule as addSipListener, but for the call-event list.
     */
    override fun addCallListener(listener: CallListener) {
        if (callListeners.contains(listener)) {
            return
        }
        callListeners.add(listener)
    }

    override fun removeCallListener(listener: CallListener) {
        if (callListeners.contains(listener)) {
            callListeners.remove(listener)
        }
    }
    /**
     * Follows the same duplicate-skipping rule, for the sharing-event list.
     */
    override fun addSharingListener(listener: SharingListener) {
        if (sharingListeners.contains(listener)) {
            return
        }
        sharingListeners.add(listener)
    }

    override fun removeSharingListener(listener: SharingListener) {
        if (sharingListeners.contains(listener)) {
            sharingListeners.remove(listener)
        }
    }

    /**
     * Looks up the call and attaches this object as its observer, so that call's events reach the
     * overrides below. An unknown callId yields null and nothing is attached. This runs on the
     * caller's thread, not through submitCallable.
     */
    override fun enterMeeting(callId: String) {
        Logger.i("SipEngine", "onInMeeting callId $callId")
        sipEngine.getCall(callId)?.apply {
            setObserver(this@SipEngineImpl)
        }
    }

    //Init
    override fun initEngine(isIpv4: Boolean, isIpV6: Boolean, udpPort: Int, tcpPort: Int, tlsPort: Int, dtlsPort: Int) {
        // Media options are fixed: hardware video encoding is on, external camera encoding is off,
        // and an image from the app's image directory is set for the muted camera.
        val options = Engine.MediaOptions().apply {
            bExternalEncodeCamera = false
            bVideoHardwareEncodeAndroid = true
            mutedCameraImg = "${ResourcePaths.instance.getImageDir()}/ic_camera_closed.jpg"
        }
        // Creating the engine, setting up logging and hooking up the observer happen
        // synchronously. This puts the observer in place before setup is submitted, so the setup
        // result can reach onInitCompleted.
        sipEngine = Engine(options)
        sipEngine.initLogging("/sdcard/Logs/MaxME")
        sipEngine.setObserver(this)

        Logger.i("SipEngine", "init isIpv4: $isIpv4 isIpV6: $isIpV6 udpPort: $udpPort tcpPort: $tcpPort tlsPort: $tlsPort dtlsPort: $dtlsPort")
        // Network setup is deferred through submitCallable. Its outcome is reported through
        // onInitCompleted rather than returned from initEngine.
        submitCallable {
            val initOptions = Engine.Options().apply {
                ipv4 = isIpv4
                ipv6 = isIpV6
                this.udpPort = udpPort
                this.tcpPort = tcpPort
                this.tlsPort = tlsPort
                this.dtlsPort = dtlsPort
            }

            sipEngine.setup(initOptions)
        }
    }

    /**
     * Builds a registration setting from the arguments and submits it. The password is copied into
     * the setting but left out of the log line.
     */
    override fun registerServer(url: String, server: String, proxy: String, account: String, password: String,
                                transport: Engine.TransportType, sslVersion: Engine.TLSVersion) {
        Logger.i("SipEngine", "registerServer url: $url server: $server proxy: $proxy account: $account transport: $transport sslVersion: $sslVersion ")
        submitCallable {
            val registerSetting = Engine.RegisterSetting().apply {
                uri = url
                this.server = server
                this.proxy = proxy
                this.account = account
                pwd = password
                this.transport = transport
                this.sslVersion = sslVersion
            }
            sipEngine.registerServer(registerSetting)
        }
    }

    /**
     * Submits an unregister request. Registration changes reach listeners through onRegisterState.
     */
    override fun unregisterServer() {
        Logger.i("SipEngine", "unRegisterServer")
        submitCallable {
            sipEngine.unregisterServer("")
        }
    }

    //Call
    override fun makeCall(peer: String) {
        // makeCall returns no call id. Call state comes back through the call-listener callbacks
        // below.
        Logger.i("SipEngine", "call peer: $peer")
        submitCallable {
            sipEngine.call(peer)
        }
    }

    /**
     * Accept, end and reject each pass the callId to the engine inside submitCallable. The second
     * log line inside the block shows when the submitted accept actually runs.
     */
    override fun acceptCall(callId: String) {
        Logger.i("SipEngine", "accept callId: $callId")
        submitCallable {
            Logger.i("SipEngine", "accept callId in : $callId")
            sipEngine.accept(callId)
        }
    }

    override fun endCall(callId: String) {
        Logger.i("SipEngine", "end callId: $callId")
        submitCallable {
            sipEngine.end(callId)
        }
    }

    override fun rejectCall(callId: String) {
        Logger.i("SipEngine", "reject callId: $callId")
        submitCallable {
            sipEngine.reject(callId)
        }
    }

    //DTMF
    override fun sendDtmf(callId: String, key: Int) {
        // An empty callId returns early after logging, before any task is submitted. A non-empty
        // but unknown id reaches the task, where getCall returns null and the ?. skips sending.
        if (callId.isEmpty()) {
            return Logger.i("sendDTMF callId isEmpty")
        }
        submitCallable {
            val call = sipEngine.getCall(callId)
            Logger.i("sendDTMF ley = $key")
            call?.sendDTMF(key)
        }
    }

    /**
     * Runs directly rather than through submitCallable, because the engine-created view must be
     * returned to the caller.
     */
    override fun createVideoRender(context: Context, isLocal: Boolean): SurfaceView {
        Logger.i("createVideoRender isLocal $isLocal")
        return sipEngine.createVideoRender(context, isLocal)
    }

    override fun setCallRenderView(callId: String, surfaceView: SurfaceView) {
        Logger.i("setCallRenderView callId: $callId, surfceView: $surfaceView")
        // This is the same empty-id guard as sendDtmf: an empty callId stops here and no view is
        // bound.
        if (callId.isEmpty()) {
            return Logger.i("sendDTMF callId isEmpty")
        }
        submitCallable {
            sipEngine.getCall(callId)?.apply {
                setVideoRender(surfaceView)
            }
        }
    }

    override fun addLocalPreview(surfaceView: SurfaceView, width: Int, height: Int) {
        Logger.i("addLocalPreview width = $width, height = $height")
        submitCallable {
            // Apart from the size, preview parameters are fixed: the preview is mirrored at 20
            // fps.
            val videoParam = Engine.VideoParam().apply {
                this.width = width
                this.height = height
                mirror = true
                fps = 20
            }
            // The view's hashCode is the preview key. removeLocalPreview must therefore be given
            // the same SurfaceView instance to remove this preview.
            sipEngine.addVideoPreview(surfaceView, videoParam, surfaceView.hashCode())
        }
    }

    override fun removeLocalPreview(surfaceView: SurfaceView) {
        submitCallable {
            sipEngine.removeVideoPreview(surfaceView.hashCode())
        }
    }

    /**
     * Binds the view that shows shared content for this call. An unknown callId leaves the view
     * unbound.
     */
    override fun setSharingRender(callId: String, surfaceView: SurfaceView) {
        submitCallable {
            sipEngine.getCall(callId)?.apply {
                setSharingRender(surfaceView)
            }
        }
    }

    /**
     * Start and stop sharing look up the call inside the task, so the lookup reflects the engine's
     * state when the task runs. An unknown id does nothing.
     */
    override fun startSharing(callId: String) {
        submitCallable {
            val call = sipEngine.getCall(callId)
            Logger.i("SipEngine", "start sharing, callId:$callId")
            call?.startSharing()
        }
    }

    override fun stopSharing(callId: String) {
        submitCallable {
            val call = sipEngine.getCall(callId)
            Logger.i("SipEngine", "stop sharing, callId:$callId")
            call?.stopSharing()
        }
    }
    //控制
    override fun setSpeakerEnabled(callId: String, enable: Boolean) {
        // The speaker, microphone and camera toggles call the engine immediately on the caller's
        // thread, and do nothing for an unknown callId.
        Logger.i("SipEngine", "enableSpeaker callId: $callId, enable: $enable")
        sipEngine.getCall(callId)?.apply {
            enableSpeaker(enable)
        }
    }

    override fun setMicrophoneEnabled(callId: String, enable: Boolean) {
        Logger.i("SipEngine", "enableMicrophone callId: $callId, enable: $enable")
        val call = sipEngine.getCall(callId)
        // The microphone call is also given an image path. Whether the file exists is only logged,
        // so a missing file does not stop the toggle here.
        val path = "${ResourcePaths.instance.getImageDir()}/ic_microphone_closed.jpg"
        Logger.i("enableMicrophone path $path  ${File(path).exists()}")
        call?.apply {
            enableMicrophone(enable, path)
        }
    }

    override fun setCameraEnabled(callId: String, enable: Boolean) {
        Logger.i("SipEngine", "enableCamera callId: $callId, enable: $enable")
        sipEngine.getCall(callId)?.apply {
            enableCamera(enable)
        }
    }

    //SipEngine
    override fun onInitCompleted(error: Error) {
        // The init result's code is narrowed with toInt and passed to every SIP listener's
        // onSharingError, whatever that code is.
        Logger.i("SipEngine", "onInitCompleted: result = ${error.code} msg: ${error.msg}")
        notifySipListeners{
            it.onSharingError(error.code.toInt())
        }
    }

    /**
     * Incoming-call, conference-id, status and end events pass their arguments unchanged to each
     * call listener.
     */
    override fun onIncomingCall(callId: String, fromId: String, confId: String) {
        Logger.i("SipEngine", "onIncomingCall callId: $callId fromId = $fromId  confId: $confId")
        notifyCallListeners {
            it.onCallInfo(callId, fromId, confId)
        }
    }

    override fun onConferenceId(callId: String, confId: String) {
        Logger.i("onConferenceId callId:$callId, confId:$confId")
        notifyCallListeners{
            it.onConferenceId(callId, confId)
        }
    }

    override fun onCallStatus(callId: String, code: Int) {
        Logger.i("SipEngine", "onCallStatus callId: $callId code = $code")
        notifyCallListeners{
            it.onCallStatus(callId, code)
        }
    }

    override fun onCallEnd(callId: String, reason: Int) {
        Logger.i("SipEngine", "onCallEnd callId: $callId reason = $reason")
        notifyCallListeners{
            it.onCallEnd(callId, reason)
        }
    }

    /**
     * The registration outcome goes to onSharingUpdate with the flag, the code converted to Int,
     * and the message.
     */
    override fun onRegisterState(registered: Boolean, error: Error) {
        Logger.i("SipEngine", "onRegisterState registered: $registered error = ${error.code} msg: ${error.msg}")
        notifySipListeners{
            it.onSharingUpdate(registered, error.code.toInt(), error.msg)
        }
    }

    /**
     * Engine errors are logged at error level. Only the code, as an Int, is forwarded to
     * onSharingState; the message stays in the log.
     */
    override fun onError(error: Error) {
        Logger.e("SipEngine", "onError error = ${error.code} msg: ${error.msg}")
        notifySipListeners{
            it.onSharingState(error.code.toInt())
        }
    }

    /**
     * All three notify helpers hand the loop to submitRunnable, so listeners are called inside
     * that task rather than within the engine's callback itself. Each loop walks the list snapshot
     * taken when it starts.
     */
    private fun notifySipListeners(notifier: (SharingCallback) -> Unit) {
        submitRunnable {
            sipListeners.forEach { listener ->
                notifier(listener)
            }
        }
    }
    private fun notifyCallListeners(notifier: (CallListener) -> Unit) {
        submitRunnable {
            callListeners.forEach { listener ->
                notifier(listener)
            }
        }
    }

    private fun notifySharingListeners(notifier: (SharingListener) -> Unit) {
        submitRunnable {
            sharingListeners.forEach { listener ->
                notifier(listener)
            }
        }
    }

    /**
     * Sharing callbacks forward their values unchanged to each sharing listener.
     */
    override fun onSharingResult(sharing: Boolean, code: Int, msg: String?) {
        Logger.i("SipEngine", "onSharingResult sharing: $sharing, code: $code, msg: $msg")
        notifySharingListeners {
            it.onSharingResult(sharing, code , msg)
        }
    }

    override fun onOtherSharing(callId: String?) {
        Logger.i("SipEngine", "onOtherSharing $callId")
        notifySharingListeners {
            it.onOtherSharing(callId)
        }
    }


    override fun onSharingStop() {
        Logger.i("SipEngine", "onSharingStop")
        notifySharingListeners {
            it.onSharingStop()
        }
    }

    /**
     * Always returns true, so every sharing request reported to this observer is allowed without
     * consulting any listener.
     */
    override fun onSharingRequest(): Boolean {
        Logger.i("SipEngine", "onSharingRequest")
        return true
    }

    /**
     * Passes the screen-capture permission result Intent straight to the engine, without queuing
     * it through submitCallable.
     */
    override fun setMediaProjectionData(data: Intent) {
        Logger.i("setMediaProjectionPermissionResultData")
        sipEngine.setMediaProjectionPermissionResultData(data)
    }

    /**
     * Replaces the engine-wide video parameters immediately. Unlike in addLocalPreview, mirror and
     * fps here come from the caller.
     */
    override fun setVideoParam(mirror: Boolean, fps: Int, width: Int, height: Int) {
        val videoParam = Engine.VideoParam().apply {
            this.mirror = mirror
            this.fps = fps
            this.width = width
            this.height = height
        }
        Logger.i("setVideoParam mirror:${videoParam.mirror}, fps:${videoParam.fps}, width:${videoParam.width}, height:${videoParam.height}")
        sipEngine.setVideoParam(videoParam)
    }

    /**
     * getMediaDevice may return null, in which case the camera index is ignored.
     */
    override fun setCameraIndex(index: Int) {
        Logger.i("setupCamera index:$index")
        sipEngine.getMediaDevice()?.setupCamera(index)
    }
    /**
     * 获取实时数据
     */
    override fun getMediaStatistics(callId: String): String? {
        // Returns null when no call matches callId; otherwise returns the engine's statistics
        // string for that call.
        val call = sipEngine.getCall(callId)
        return call?.getMediaStatistics()
    }

    /**
     * A null result means no call matched callId; otherwise the engine's Int result is returned as
     * is.
     */
    override fun addVideoOverlay(callId: String, overlay: Call.TextOverlay): Int? {
        val call = sipEngine.getCall(callId)
        return call?.addVideoOverlay(overlay)
    }

    override fun removeVideoOverlay(callId: String, id: Long): Int? {
        val call = sipEngine.getCall(callId)
        return call?.removeVideoOverlay(id)
    }

    override fun activate(license: String, security: String, sn: String, timestamp: Long): Engine.ActivateState? {
        // The security argument is kept out of the log line.
        Logger.i("active license = $license, sn: $sn, time = $timestamp")
        // The engine returns a plain Int, which is matched against the ordinals of four
        // ActivateState values. For example, a result equal to Expired's ordinal yields Expired.
        // Any value matching none of them, such as a negative number, falls back to UnActivate, so
        // this never returns null despite the nullable type.
        val result: Int = sipEngine.activate(license, security, sn, timestamp)
        Logger.i("activate result = $result")
        return when {
            result == (Engine.ActivateState.Activated as Enum<*>).ordinal -> {
                (Engine.ActivateState.Activated)
            }
            result == (Engine.ActivateState.WillExpire as Enum<*>).ordinal -> {
                (Engine.ActivateState.WillExpire)
            }
            result == (Engine.ActivateState.Expired as Enum<*>).ordinal -> {
                (Engine.ActivateState.Expired)
            }
            result == (Engine.ActivateState.UnActivate as Enum<*>).ordinal -> {
                (Engine.ActivateState.UnActivate)
            }
            else -> {
                (Engine.ActivateState.UnActivate)
            }
        }
    }
}
