// Stand-in for the native side of com.tencent.bugly.nativecrashreport2.Engine (the SIP and media engine,
// library sipengineml, which the JVM can't load): a Robolectric shadow that skips the library load and
// gives Engine's native methods Java bodies over an in-memory SIP peer. An account registers when its
// server is an address of this machine; a registered engine's calls connect (183, then 200) and end
// with an EndReason; the conference number answers as an IVR (meeting number, then #) and rings the
// engine for instant meetings (see ShadowMeetingAgent). It logs its calls and registrations to sipengine.log in
// the folder initLogging names. Devices come from sipengine.json (stubs/resources);
// the licence server is not rebuilt, so activation always refuses. Native handles (calls, the media device) are numbers of this shadow's registry.
package com.tencent.bugly.nativecrashreport2;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.fenranor.api.Gateway;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

@Implements(Engine.class)
public class ShadowEngine {
    static final Gson gson = new Gson();
    static final JsonObject data = load();
    /** native handle -> the engine or call it stands for */
    static final Map<Long, Object> handles = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static Application handlesOwner;
    /** the engine with a registered account: the one the conference rings */
    private static volatile ShadowEngine registered;

    private final Application app = ActivityThread.currentApplication();
    private long handle;
    private StateObserver observer;
    private String account;
    private Intent projection;
    private File logDir;
    final Map<String, CallState> calls = new ConcurrentHashMap<>();
    final Map<Integer, Engine.VideoParam> previews = new ConcurrentHashMap<>();
    Engine.VideoParam videoParam = new Engine.VideoParam();
    final List<Device> cameras = devices("cameras");
    final List<Device> microphones = devices("microphones");
    final List<Device> speakers = devices("speakers");
    int camera;
    final List<MediaDeviceEventObserver> deviceObservers = new CopyOnWriteArrayList<>();

    /** One call: its peer, conference and media switches. */
    static final class CallState {
        final ShadowEngine engine;
        final long handle;
        final String id;
        final String peer;
        String conference;
        boolean connected, microphone = true, speaker = true, camera = true, sharing;
        CallEventObserver observer;
        final StringBuilder digits = new StringBuilder();
        final Map<Long, Call.TextOverlay> overlays = new ConcurrentHashMap<>();

        CallState(ShadowEngine engine, String peer) {
            this.engine = engine;
            this.peer = peer;
            handle = register(this);
            id = "call-" + handle;
        }
    }

    /**
     * A new handle for o; the handles of an earlier application (an earlier test's) are dropped. The
     * application is looked up before the lock is taken: that lookup may wait for the main thread.
     */
    static long register(Object o) {
        Application app = ActivityThread.currentApplication();
        synchronized (ShadowEngine.class) {
            if (app != handlesOwner) {
                handles.clear();
                handlesOwner = app;
            }
            long h = nextHandle.getAndIncrement();
            handles.put(h, o);
            return h;
        }
    }

    /** The engine whose handle (of its media device) is h. */
    public static ShadowEngine ofHandle(long h) {
        return (ShadowEngine) handles.get(h);
    }

    /** There is no library to load: this shadow is the engine. */
    @Implementation
    protected static void loadNativeLibrary() {
    }

    @Implementation
    protected void initNativeEngine(Engine.MediaOptions o) {
        handle = register(this);
    }

    /** Logs to the folder of logPath; /sdcard is the device's external storage. */
    @Implementation
    protected void initLogging(String logPath) {
        logDir = logPath.startsWith("/sdcard/")
                ? new File(Environment.getExternalStorageDirectory(), logPath.substring("/sdcard/".length())) : new File(logPath);
        log("logging to " + logPath);
    }

    @Implementation
    protected void setObserver(StateObserver observer) {
        this.observer = observer;
    }

    @Implementation
    protected void init(Engine.Options o) {
        report(s -> s.onInitCompleted(error(ErrorCode.ecOK, "")));
    }

    @Implementation
    protected void registerServer(Engine.RegisterSetting setting) {
        boolean ok = setting.account != null && !setting.account.isEmpty() && Gateway.isThisMachine(setting.server);
        account = ok ? setting.account : null;
        log("register " + setting.account + " at " + setting.server + (ok ? ": registered" : ": failed"));
        if (ok) registered = this;
        else if (registered == this) registered = null;
        report(s -> s.onRegisterState(ok, ok ? error(ErrorCode.ecOK, "")
                : error(ErrorCode.ecRegisterFailure, "register to " + setting.server + " failed")));
    }

    @Implementation
    protected void unregisterServer(String accountUri) {
        if (registered == this) registered = null;
        // only a registered account is removed and reported
        if (account == null) return;
        account = null;
        report(s -> s.onRegisterState(false, error(ErrorCode.ecRegisterRemoved, "unregistered")));
    }

    /** Calls destination: a registered engine reaches any number or SIP URI; the conference number is an IVR. */
    @Implementation
    protected void call(String destination) {
        CallState c = new CallState(this, destination);
        calls.put(c.id, c);
        log("call " + c.id + " to " + destination);
        report(s -> s.onCallStatus(c.id, 183));
        if (account == null || destination == null || !destination.matches("(sips?:)?\\+?[\\w.@:-]+")) {
            end(c, EndReason.kUnreachable);
        } else {
            connect(c);
        }
    }

    @Implementation
    protected void accept(String callId) {
        CallState c = calls.get(callId);
        if (c == null || c.connected) return;
        log("accept " + callId);
        connect(c);
        if (c.conference != null) {
            Gateway.get().joined(c.conference, account);
            report(s -> s.onConferenceId(c.id, c.conference));
        }
    }

    @Implementation
    protected void reject(String callId) {
        CallState c = calls.get(callId);
        if (c != null) end(c, EndReason.kRejected);
    }

    @Implementation
    protected void end(String callId) {
        CallState c = calls.get(callId);
        if (c != null) end(c, EndReason.kHangupByLocal);
    }

    @Implementation
    protected long getNativeCall(String callId) {
        CallState c = calls.get(callId);
        return c == null ? 0 : c.handle;
    }

    @Implementation
    protected long getNativeMediaDevice() {
        return handle;
    }

    @Implementation
    protected int addVideoPreview(android.view.SurfaceView preview, Engine.VideoParam param, int size) {
        previews.put(size, param);
        return 0;
    }

    @Implementation
    protected int removeVideoPreview(int id) {
        return previews.remove(id) != null ? 0 : -1;
    }

    @Implementation
    protected void setVideoParam(Engine.VideoParam param) {
        videoParam = param;
    }

    @Implementation
    protected void setMediaProjectionPermissionResultData(Intent data) {
        projection = data;
    }

    /** The licence server is not rebuilt: its stand-in refuses every code. */
    @Implementation
    protected int activate(String code, String uuid, String registerAddr, long timestamp) {
        return Engine.ActivateState.UnActivate.ordinal();
    }

    /** The far side of number calls the registered engine (no conference); false when none is registered. */
    public static boolean ring(String number) {
        return ring(number, null);
    }

    /** The conference calls the registered engine into the meeting of number; false when none is registered. */
    public static boolean conferenceRings(String number) {
        return ring(data.getAsJsonObject("conference").get("caller").getAsString(), number);
    }

    private static boolean ring(String caller, String conference) {
        ShadowEngine e = registered();
        if (e == null) return false;
        CallState c = new CallState(e, caller);
        c.conference = conference;
        e.calls.put(c.id, c);
        e.log("incoming call " + c.id + " from " + caller);
        e.report(s -> s.onIncomingCall(c.id, caller, conference == null ? "" : conference));
        return true;
    }

    /** The meeting of number ended: the conference hangs up its calls. */
    public static void conferenceEnded(String number) {
        ShadowEngine e = registered();
        if (e == null) return;
        for (CallState c : e.calls.values()) {
            if (number.equals(c.conference)) e.end(c, EndReason.kHangupByPeer);
        }
    }

    /** A camera event from org.webrtc's handlers: selects the camera named, or the next one, or reports a fault. */
    public void cameraOpened(String name) {
        for (int i = 0; i < cameras.size(); i++) {
            if (cameras.get(i).name.equals(name)) camera = i;
        }
    }

    public void cameraSwitched() {
        if (!cameras.isEmpty()) camera = (camera + 1) % cameras.size();
    }

    public void cameraFault(boolean pulledOut) {
        if (cameras.isEmpty()) return;
        Device d = cameras.get(Math.min(camera, cameras.size() - 1));
        if (pulledOut) {
            cameras.remove(d);
            camera = 0;
        }
        for (MediaDeviceEventObserver o : deviceObservers) {
            if (pulledOut) o.onCameraPullOut(d.guid);
            else o.onCameraFault(d.guid);
        }
    }

    /** The registered engine of the running application (each test's is new), or null. */
    private static ShadowEngine registered() {
        ShadowEngine e = registered;
        return e != null && e.app == ActivityThread.currentApplication() ? e : null;
    }

    boolean mayShareScreen() {
        return projection != null;
    }

    void connect(CallState c) {
        c.connected = true;
        report(s -> s.onCallStatus(c.id, 200));
    }

    /** The IVR of the conference number: digits, then # (11) joins the meeting of that number. */
    void dtmf(CallState c, int key) {
        String number = data.getAsJsonObject("conference").get("number").getAsString();
        if (!c.peer.replaceFirst("^sips?:", "").split("@")[0].equals(number)) return;
        if (key >= 0 && key <= 9) {
            c.digits.append(key);
        } else if (key == 11) {
            String meeting = c.digits.toString();
            c.digits.setLength(0);
            if (Gateway.get().isOpen(meeting)) {
                c.conference = meeting;
                Gateway.get().joined(meeting, account);
                report(s -> s.onConferenceId(c.id, meeting));
            }
        }
    }

    void end(CallState c, EndReason reason) {
        calls.remove(c.id);
        handles.remove(c.handle);
        log("call " + c.id + " ended: " + reason);
        report(s -> s.onCallEnd(c.id, reason.ordinal()));
    }

    /** Appends a line to the engine's log, once logging is set up; a line that can't be written is lost. */
    synchronized void log(String line) {
        if (logDir == null || !(logDir.isDirectory() || logDir.mkdirs())) return;
        try (FileWriter out = new FileWriter(new File(logDir, "sipengine.log"), true)) {
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(System.currentTimeMillis()) + " " + line + "\n");
        } catch (IOException e) {
            // as on a full or missing disk: the engine goes on without its log
        }
    }

    private void report(Consumer<StateObserver> event) {
        if (observer != null) event.accept(observer);
    }

    static Error error(ErrorCode code, String msg) {
        Error e = new Error();
        e.code = code.Val();
        e.msg = msg;
        e.displayText = msg;
        return e;
    }

    private static List<Device> devices(String kind) {
        return new CopyOnWriteArrayList<>(Arrays.asList(
                gson.fromJson(data.getAsJsonObject("devices").get(kind), Device[].class)));
    }

    private static JsonObject load() {
        try (Reader in = new InputStreamReader(ShadowEngine.class.getResourceAsStream("/sipengine.json"),
                StandardCharsets.UTF_8)) {
            return gson.fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("sipengine.json", e);
        }
    }
}
