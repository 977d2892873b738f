// Stand-in for the meeting gateway server that the native library behind com.fenranor.api talks to
// (not available): an in-memory server holding accounts, tokens, meetings and the address book, read
// from gateway.json (stubs/resources). The Robolectric shadows of Authenticator, MeetingAgent and
// AddressBookAgent answer from it. Only an address of this machine reaches it.
package com.fenranor.api;

import android.app.ActivityThread;
import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public final class Gateway {
    static final int OK = 200, BAD_REQUEST = 400, AUTH_FAILED = 401, NOT_FOUND = 404,
            UNREACHABLE = -1, TOKEN_INVALID = 10403;
    static final int PAGE_SIZE = 20;
    static final long TOKEN_LIFETIME_MS = 2 * 3600 * 1000;
    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    static final Gson gson = new Gson();
    /** The server answers one request at a time (the app's threads and a test call it at once). */
    static final Object SERVER = new Object();

    private static Gateway instance;
    private static Application owner;

    final JsonObject data;
    /** access token -> the signed-in user */
    final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    /** meeting id -> meeting, kept with the keys of the meeting detail */
    final Map<String, JsonObject> meetings = new ConcurrentHashMap<>();
    final Map<String, List<MeetingEventObserver>> observers = new ConcurrentHashMap<>();
    /** mobile -> verification code sent to it */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final AtomicLong ids = new AtomicLong(1000);
    final SecureRandom random = new SecureRandom();

    private Gateway() {
        try (Reader in = new InputStreamReader(Gateway.class.getResourceAsStream("/gateway.json"),
                StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("gateway.json", e);
        }
    }

    /**
     * The server of the running application: each new application (each test's) starts one from the data file.
     * The application is looked up before the lock is taken: that lookup may wait for the main thread.
     */
    public static Gateway get() {
        Application app = ActivityThread.currentApplication();
        synchronized (Gateway.class) {
            if (instance == null || owner != app) {
                instance = new Gateway();
                owner = app;
            }
            return instance;
        }
    }

    /** Whether address (a host, host:port, scheme://host... or sip:host) names this machine. */
    public static boolean isThisMachine(String address) {
        String host = address == null ? "" : address.trim()
                .replaceFirst("^([a-zA-Z][\\w+.-]*://|sips?:)", "").replaceFirst("^[^@/]*@", "")
                .split("[:/;]", 2)[0];
        try {
            InetAddress a = InetAddress.getByName(host);
            return !host.isEmpty() && (a.isLoopbackAddress() || a.isAnyLocalAddress()
                    || NetworkInterface.getByInetAddress(a) != null);
        } catch (IOException e) {
            return false;
        }
    }

    /** True when server is this one; else answers cb that it can't be reached. */
    boolean reachable(String server, ApiResultCallback cb) {
        if (isThisMachine(server)) return true;
        cb.handleResult(UNREACHABLE, "gateway " + server + " unreachable", "");
        return false;
    }

    /** The user that token signed in, or null after answering cb with the error. */
    JsonObject user(String server, String token, ApiResultCallback cb) {
        if (!reachable(server, cb)) return null;
        JsonObject user = token == null ? null : tokens.get(token);
        if (user == null) cb.handleResult(TOKEN_INVALID, "token invalid, sign in again", "");
        return user;
    }

    /** The meeting of id, or null after answering cb that there is none. */
    JsonObject meeting(JsonElement id, ApiResultCallback cb) {
        JsonObject m = id == null || id.isJsonNull() ? null : meetings.get(id.getAsString());
        if (m == null) cb.handleResult(NOT_FOUND, "meeting " + id + " not found", "");
        return m;
    }

    /** Whether the meeting of this number is open (not ended or cancelled): the conference's IVR asks. */
    public boolean isOpen(String number) {
        return meetings.values().stream().anyMatch(m -> str(m, "meeting_id_return").equals(number)
                && !str(m, "meeting_status").equals("E") && !str(m, "meeting_status").equals("C"));
    }

    /** The SIP account sipNo joined the conference of the meeting number: its member is in the meeting. */
    public void joined(String number, String sipNo) {
        for (JsonObject m : meetings.values()) {
            JsonObject p = str(m, "meeting_id_return").equals(number) ? first(m.getAsJsonArray("meeting_memberlist"),
                    o -> str(o, "sip_no").equals(sipNo)) : null;
            if (p == null) continue;
            p.addProperty("status", "1");
            p.addProperty("joined_at", ids.incrementAndGet()); // the order of joins, for the join history
            notify(m, 15, JsonNull.INSTANCE);
        }
    }

    /** The meeting whose member has serialNo, or null after answering cb that there is none. */
    JsonObject meetingOfMember(JsonElement serialNo, ApiResultCallback cb) {
        for (JsonObject m : meetings.values()) {
            if (member(m, serialNo) != null) return m;
        }
        cb.handleResult(NOT_FOUND, "member " + serialNo + " not found", "");
        return null;
    }

    static JsonObject member(JsonObject meeting, JsonElement serialNo) {
        return first(meeting.getAsJsonArray("meeting_memberlist"),
                o -> o.get("serialno").getAsString().equals(serialNo.getAsString()));
    }

    /** Sends a meeting event ({state, meeting_id, extendData}) to the meeting's observers. */
    void notify(JsonObject meeting, int state, JsonElement extendData) {
        JsonObject event = new JsonObject();
        event.addProperty("state", state);
        event.addProperty("meeting_id", meeting.get("meeting_id").getAsString());
        event.add("extendData", extendData);
        String text = event.toString();
        for (MeetingEventObserver o : observers.getOrDefault(event.get("meeting_id").getAsString(),
                List.of())) {
            o.onEvent(text);
        }
    }

    JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    static JsonObject first(JsonArray array, Predicate<JsonObject> test) {
        for (JsonElement e : array) {
            if (test.test(e.getAsJsonObject())) return e.getAsJsonObject();
        }
        return null;
    }

    static List<JsonObject> all(JsonArray array, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The user with this id, mobile, name or account. */
    JsonObject findUser(String key) {
        JsonObject account = first(array("accounts"), a -> key.equals(str(a, "account")));
        String id = account == null ? key : str(account, "userId");
        return first(array("users"), u -> id.equals(str(u, "id")) || key.equals(str(u, "mobile"))
                || key.equals(str(u, "name")));
    }

    /** The account user signs in with (the name of its device), or its name when it has none. */
    String accountOf(JsonObject user) {
        JsonObject account = first(array("accounts"), a -> str(a, "userId").equals(str(user, "id")));
        return account == null ? str(user, "name") : str(account, "account");
    }

    /** One page (from 1) of items, with the keys of a paged result. */
    static JsonObject page(List<JsonObject> items, int page, int size) {
        size = size > 0 ? size : PAGE_SIZE;
        page = Math.max(page, 1);
        JsonArray list = new JsonArray();
        items.stream().skip((long) (page - 1) * size).limit(size).forEach(list::add);
        JsonObject r = new JsonObject();
        r.addProperty("page", page);
        r.addProperty("page_size", size);
        r.addProperty("total", items.size());
        r.addProperty("page_count", (items.size() + size - 1) / size);
        r.add("list", list);
        return r;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String digits(int n) {
        StringBuilder s = new StringBuilder();
        s.append(1 + random.nextInt(9));
        while (s.length() < n) s.append(random.nextInt(10));
        return s.toString();
    }

    static SimpleDateFormat timeFormat() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US);
    }
}
