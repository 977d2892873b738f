// Stand-in for the native side of com.fenranor.api.MeetingAgent (the gateway's meeting API, in a native
// library the JVM can't load): a Robolectric shadow whose native methods keep meetings in the in-memory
// Gateway. Requests and answers are the JSON of the DTOs in com.fenranor.api.dto; a meeting is kept
// with the keys of its detail (MeetingCMCC.GetMeetingInfoResult). Meeting status: W waiting, S started
// (an instant meeting), E ended, C cancelled. Creating an instant meeting calls its attendees (they answer
// at once) and, when it invites its host, rings the host's registered SIP engine from the meeting's number.
package com.fenranor.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.bugly.nativecrashreport2.ShadowEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.ParseException;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

@Implements(MeetingAgent.class)
public class ShadowMeetingAgent {
    private String server;
    private String token;

    @Implementation
    protected void initCMCC(String server, String token) {
        this.server = server;
        this.token = token;
    }

    @Implementation
    protected void create(String meetingDtoJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            Gateway gw = Gateway.get();
            JsonObject user = gw.user(server, token, callback);
            if (user == null) return;
            JsonObject m = request(meetingDtoJsonStr);
            long id = gw.ids.incrementAndGet();
            String number;
            do {
                number = gw.digits(8);
            } while (byNumber(gw, number) != null);
            boolean instant = m.get("meeting_type").getAsInt() == 1;
            m.addProperty("meeting_id", id);
            m.addProperty("meeting_id_return", number);
            m.addProperty("meeting_status", instant ? "S" : "W");
            m.addProperty("meeting_password", "");
            m.addProperty("meeting_countDown", "0");
            m.addProperty("meeting_voicemode", "0");
            m.addProperty("meeting_createtime", Gateway.timeFormat().format(System.currentTimeMillis()));
            m.addProperty("meeting_host_id", gw.accountOf(user));
            m.addProperty("host_ec_uid", Gateway.str(user, "id"));
            m.addProperty("operator_id", gw.accountOf(user));
            m.addProperty("operator_ec_uid", Gateway.str(user, "id"));
            m.addProperty("ownerId", Gateway.str(user, "id"));
            m.addProperty("OwnerId", Gateway.str(user, "id"));
            m.addProperty("websocket_url", server + "/meetings/" + id + "/events");
            // the detail's text fields the booking leaves out: no password, no countdown, the default voice mode
            for (String key : new String[] {"meeting_password", "meeting_countDown", "meeting_voicemode"}) {
                if (!m.has(key)) m.addProperty(key, "");
            }
            if (!schedule(gw, m, callback)) return;
            if (instant) {
                // the gateway calls an instant meeting's attendees; the in-memory peers answer at once
                m.getAsJsonArray("meeting_memberlist").forEach(p -> {
                    if (!Gateway.str(p.getAsJsonObject(), "enterprise_userid").equals(Gateway.str(user, "id"))) {
                        p.getAsJsonObject().addProperty("status", "1");
                    }
                });
            }
            gw.meetings.put(String.valueOf(id), m);
            callback.handleResult(Gateway.OK, "", String.valueOf(id));
            if (instant && m.get("if_invite_host").getAsBoolean()) {
                ShadowEngine.conferenceRings(number);
            }
        }
    }

    @Implementation
    protected void update(String meetingDtoJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            Gateway gw = Gateway.get();
            JsonObject req = request(meetingDtoJsonStr);
            JsonObject m = find(req.get("meeting_id"), callback);
            if (m == null) return;
            JsonObject updated = m.deepCopy();
            req.entrySet().stream().filter(e -> !e.getKey().equals("meeting_id"))
                    .forEach(e -> updated.add(e.getKey(), e.getValue()));
            if (!schedule(gw, updated, callback)) return;
            gw.meetings.put(m.get("meeting_id").getAsString(), updated);
            callback.handleResult(Gateway.OK, "", m.get("meeting_id").getAsString());
        }
    }

    @Implementation
    protected void cancel(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            setStatus(identifyJsonStr, "C", callback);
        }
    }

    @Implementation
    protected void end(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            JsonObject m = setStatus(identifyJsonStr, "E", callback);
            if (m == null) return;
            Gateway.get().notify(m, 11, JsonNull.INSTANCE);
            ShadowEngine.conferenceEnded(m.get("meeting_id_return").getAsString());
        }
    }

    @Implementation
    protected void getDetails(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            JsonObject m = find(request(identifyJsonStr).get("meeting_id"), callback);
            if (m != null) callback.handleResult(Gateway.OK, "", m.toString());
        }
    }

    /** The meetings the user hosts or is invited to, not cancelled, by start time, paged. */
    @Implementation
    protected void getList(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            Gateway gw = Gateway.get();
            JsonObject user = gw.user(server, token, callback);
            if (user == null) return;
            JsonObject q = request(identifyJsonStr);
            String uid = Gateway.str(user, "id"), from = Gateway.str(q, "start_date"), to = Gateway.str(q, "end_date");
            String theme = Gateway.str(q, "meeting_theme");
            List<JsonObject> list = gw.meetings.values().stream()
                    .filter(m -> !Gateway.str(m, "meeting_status").equals("C")
                            && (Gateway.str(m, "host_ec_uid").equals(uid) || Gateway.first(
                                m.getAsJsonArray("meeting_memberlist"), p -> Gateway.str(p, "enterprise_userid").equals(uid)) != null)
                            && Gateway.str(m, "meeting_starttime").compareTo(from) >= 0
                            && (to.isEmpty() || Gateway.str(m, "meeting_starttime").compareTo(to) < 0)
                            && Gateway.str(m, "meeting_theme").contains(theme))
                    .sorted(Comparator.comparing(m -> Gateway.str(m, "meeting_starttime")))
                    .map(JsonObject::deepCopy).collect(Collectors.toList());
            JsonObject page = Gateway.page(list, q.get("page").getAsInt(), q.get("page_size").getAsInt());
            for (JsonElement e : page.getAsJsonArray("list")) {
                boolean host = Gateway.str(e.getAsJsonObject(), "host_ec_uid").equals(uid);
                e.getAsJsonObject().addProperty("meeting_ifhost", host);
                e.getAsJsonObject().addProperty("meeting_ifoperator", host);
            }
            callback.handleResult(Gateway.OK, "", page.toString());
        }
    }

    /** The meetings the user's account joined (its SIP account through the conference), newest join first, as
     *  the app's JoinHistoryRecord: records of id, number (code), theme (name) and type (-2 when the user hosts). */
    @Implementation
    protected void getJoinHistory(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            Gateway gw = Gateway.get();
            JsonObject user = gw.user(server, token, callback);
            if (user == null) return;
            String uid = Gateway.str(user, "id");
            JsonArray records = new JsonArray();
            gw.meetings.values().stream()
                    .filter(m -> joinedAt(m, uid) > 0)
                    .sorted(Comparator.comparingLong((JsonObject m) -> joinedAt(m, uid)).reversed())
                    .forEach(m -> {
                        JsonObject r = new JsonObject();
                        r.add("id", m.get("meeting_id"));
                        r.add("code", m.get("meeting_id_return"));
                        r.add("name", m.get("meeting_theme"));
                        r.addProperty("type", Gateway.str(m, "host_ec_uid").equals(uid) ? -2 : 0);
                        records.add(r);
                    });
            JsonObject history = new JsonObject();
            history.add("records", records);
            callback.handleResult(Gateway.OK, "", history.toString());
        }
    }

    /** When the user's member of meeting m last joined it (Gateway.joined), 0 if it never did. */
    private static long joinedAt(JsonObject m, String uid) {
        JsonObject p = Gateway.first(m.getAsJsonArray("meeting_memberlist"),
                o -> Gateway.str(o, "enterprise_userid").equals(uid) && o.has("joined_at"));
        return p == null ? 0 : p.get("joined_at").getAsLong();
    }

    /** The meeting id of a meeting number. */
    @Implementation
    protected void getId(String idDtoJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            Gateway gw = Gateway.get();
            if (gw.user(server, token, callback) == null) return;
            String number = Gateway.str(request(idDtoJsonStr), "conf_id");
            JsonObject m = byNumber(gw, number);
            if (m == null) callback.handleResult(Gateway.NOT_FOUND, "meeting number " + number + " not found", "");
            else callback.handleResult(Gateway.OK, "", m.get("meeting_id").getAsString());
        }
    }

    @Implementation
    protected void invite(String inviteeDtoJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            JsonObject req = request(inviteeDtoJsonStr);
            JsonObject m = find(req.get("meeting_id"), callback);
            if (m == null) return;
            JsonArray users = req.getAsJsonArray("join_user");
            for (JsonElement u : users == null ? new JsonArray() : users) {
                String mobile = Gateway.str(u.getAsJsonObject(), "mobile");
                if (Gateway.first(m.getAsJsonArray("meeting_memberlist"), p -> Gateway.str(p, "sip_no").equals(mobile)
                        || Gateway.str(p, "device_name").equals(mobile)) == null) {
                    // the gateway calls the invitee; the in-memory peers answer at once
                    JsonObject p = member(Gateway.get(), mobile);
                    p.addProperty("status", "1");
                    m.getAsJsonArray("meeting_memberlist").add(p);
                }
            }
            Gateway.get().notify(m, 15, JsonNull.INSTANCE);
            callback.handleResult(Gateway.OK, "", "");
        }
    }

    @Implementation
    protected void kickOut(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            JsonElement serial = request(identifyJsonStr).get("serialno");
            JsonObject m = memberMeeting(serial, callback);
            if (m == null) return;
            m.getAsJsonArray("meeting_memberlist").remove(Gateway.member(m, serial));
            Gateway.get().notify(m, 15, JsonNull.INSTANCE);
            callback.handleResult(Gateway.OK, "", "");
        }
    }

    @Implementation
    protected void setHost(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            JsonElement serial = request(identifyJsonStr).get("serialno");
            JsonObject m = memberMeeting(serial, callback);
            if (m == null) return;
            JsonObject p = Gateway.member(m, serial);
            m.add("meeting_host_id", p.get("device_id"));
            m.add("host_ec_uid", p.get("enterprise_userid"));
            Gateway.get().notify(m, 23, p.get("device_id"));
            callback.handleResult(Gateway.OK, "", "");
        }
    }

    @Implementation
    protected void lock(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            setMeeting(identifyJsonStr, 18, "meeting_iflock", callback);
        }
    }

    @Implementation
    protected void muteAll(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            setMeeting(identifyJsonStr, 16, "meeting_ifmute", callback);
        }
    }

    @Implementation
    protected void record(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            setMeeting(identifyJsonStr, 17, "meeting_ifrecord", callback);
        }
    }

    @Implementation
    protected void setVideoLayout(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            setMeeting(identifyJsonStr, 19, "meeting_screentype", callback);
        }
    }

    @Implementation
    protected void collect(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            JsonObject target = request(identifyJsonStr).getAsJsonObject("target");
            JsonObject m = find(target.get("meeting_id"), callback);
            if (m == null) return;
            m.add("meeting_ifcollected", target.get("collection_type"));
            callback.handleResult(Gateway.OK, "", "");
        }
    }

    @Implementation
    protected void expandTime(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            JsonObject target = request(identifyJsonStr).getAsJsonObject("target");
            JsonObject m = find(target.get("meeting_id"), callback);
            if (m == null) return;
            int minutes = target.get("prolong_time_min").getAsInt();
            m.addProperty("meeting_length", m.get("meeting_length").getAsInt() + minutes * 60);
            schedule(Gateway.get(), m, callback);
            Gateway.get().notify(m, 20, new JsonPrimitive(minutes));
            callback.handleResult(Gateway.OK, "", "");
        }
    }

    @Implementation
    protected void silence(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            setMember(identifyJsonStr, "if_voice", "if_voice", callback);
        }
    }

    @Implementation
    protected void enableAudit(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            setMember(identifyJsonStr, "if_attend", "if_attend", callback);
        }
    }

    @Implementation
    protected void rollingCall(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            setMember(identifyJsonStr, "isRollCall", "if_rollcall", callback);
        }
    }

    /** The gateway calls the member again; the in-memory peers answer at once. */
    @Implementation
    protected void reinvite(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            JsonObject target = request(identifyJsonStr).getAsJsonObject("target");
            JsonObject m = find(target.get("meeting_id"), callback);
            JsonObject p = m == null ? null : Gateway.member(m, target.get("serialno"));
            if (m != null && p == null) callback.handleResult(Gateway.NOT_FOUND, "member not found", "");
            if (p == null) return;
            p.addProperty("status", "1");
            Gateway.get().notify(m, 15, JsonNull.INSTANCE);
            callback.handleResult(Gateway.OK, "", "");
        }
    }

    /** The gateway calls every member again; the in-memory peers answer at once. */
    @Implementation
    protected void reinviteAll(String identifyJsonStr, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            JsonObject m = find(request(identifyJsonStr).getAsJsonObject("target").get("meeting_id"), callback);
            if (m == null) return;
            m.getAsJsonArray("meeting_memberlist").forEach(p -> p.getAsJsonObject().addProperty("status", "1"));
            Gateway.get().notify(m, 15, JsonNull.INSTANCE);
            callback.handleResult(Gateway.OK, "", "");
        }
    }

    /** Registers observer for the events of the meeting whose event address is url. */
    @Implementation
    protected void observeEvents(String idDtoJsonStr, MeetingEventObserver observer, ApiResultCallback callback) {
        synchronized (Gateway.SERVER) {
            Gateway gw = Gateway.get();
            if (gw.user(server, token, callback) == null) return;
            String id = idDtoJsonStr == null ? "" : idDtoJsonStr.replaceFirst("^.*/meetings/([^/]*)/events$", "$1");
            if (gw.meeting(new JsonPrimitive(id), callback) == null) return;
            gw.observers.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>()).add(observer);
            callback.handleResult(Gateway.OK, "", "");
        }
    }

    private static JsonObject request(String json) {
        return Gateway.gson.fromJson(json, JsonObject.class);
    }

    /** The meeting of id, or null after answering callback with the error. */
    private JsonObject find(JsonElement id, ApiResultCallback callback) {
        Gateway gw = Gateway.get();
        return gw.user(server, token, callback) == null ? null : gw.meeting(id, callback);
    }

    private JsonObject memberMeeting(JsonElement serialNo, ApiResultCallback callback) {
        Gateway gw = Gateway.get();
        return gw.user(server, token, callback) == null ? null : gw.meetingOfMember(serialNo, callback);
    }

    private JsonObject setStatus(String identifyJsonStr, String status, ApiResultCallback callback) {
        JsonObject m = find(request(identifyJsonStr).get("meeting_id"), callback);
        if (m == null) return null;
        m.addProperty("meeting_status", status);
        callback.handleResult(Gateway.OK, "", "");
        return m;
    }

    /** Stores the request's target keys in the meeting and sends event with the value of key. */
    private void setMeeting(String identifyJsonStr, int event, String key, ApiResultCallback callback) {
        JsonObject target = request(identifyJsonStr).getAsJsonObject("target");
        JsonObject m = find(target.get("meeting_id"), callback);
        if (m == null) return;
        target.entrySet().forEach(e -> m.add(e.getKey(), e.getValue()));
        Gateway.get().notify(m, event, m.get(key));
        callback.handleResult(Gateway.OK, "", "");
    }

    /** Stores the request target's value of key as the member's memberKey. */
    private void setMember(String identifyJsonStr, String key, String memberKey, ApiResultCallback callback) {
        JsonObject target = request(identifyJsonStr).getAsJsonObject("target");
        JsonObject m = memberMeeting(target.get("serialno"), callback);
        if (m == null) return;
        Gateway.member(m, target.get("serialno")).add(memberKey, target.get(key));
        Gateway.get().notify(m, 15, JsonNull.INSTANCE);
        callback.handleResult(Gateway.OK, "", "");
    }

    /** Sets the end time from start and length (in seconds, as the app sends and reads it) and the member list
     *  (host first, then the attendees other than the host, whom the app sends among them). */
    private static boolean schedule(Gateway gw, JsonObject m, ApiResultCallback callback) {
        try {
            long start = Gateway.timeFormat().parse(Gateway.str(m, "meeting_starttime")).getTime();
            long end = start + m.get("meeting_length").getAsLong() * 1000;
            m.addProperty("meeting_endtime", Gateway.timeFormat().format(end));
        } catch (ParseException | RuntimeException e) {
            callback.handleResult(Gateway.BAD_REQUEST, "meeting_starttime must be " + Gateway.TIME_FORMAT, "");
            return false;
        }
        if (m.has("meeting_memberlist") && !m.has("meeting_attendee")) return true;
        JsonArray members = new JsonArray();
        String host = Gateway.str(m, "host_ec_uid");
        members.add(member(gw, host));
        JsonArray attendees = m.has("meeting_attendee") ? m.getAsJsonArray("meeting_attendee") : new JsonArray();
        attendees.forEach(a -> {
            JsonObject p = member(gw, Gateway.str(a.getAsJsonObject(), "mobile"));
            if (!Gateway.str(p, "enterprise_userid").equals(host)) members.add(p);
        });
        m.add("meeting_memberlist", members);
        m.remove("meeting_attendee");
        return true;
    }

    /** A member (MeetingCMCC.JoinMemberDto keys) for a user's id, mobile, name or account, or an outside number; its
     *  device is named as the user signs in (its account), status "0" until it joins ("1"). */
    private static JsonObject member(Gateway gw, String who) {
        JsonObject u = gw.findUser(who);
        JsonObject p = new JsonObject();
        p.addProperty("serialno", String.valueOf(gw.ids.incrementAndGet()));
        p.addProperty("device_id", u == null ? who : gw.accountOf(u));
        p.addProperty("enterprise_userid", u == null ? "" : Gateway.str(u, "id"));
        p.addProperty("device_name", u == null ? who : Gateway.str(u, "name"));
        p.addProperty("sip_no", u == null ? who : Gateway.str(u, "mobile"));
        p.addProperty("device_depart_name", u == null ? "" : Gateway.str(u, "departmentName"));
        p.addProperty("enterprise_id", u == null ? "" : Gateway.str(gw.data.getAsJsonObject("enterprise"), "orgId"));
        p.addProperty("if_voice", true);
        p.addProperty("if_attend", false);
        p.addProperty("status", "0");
        return p;
    }

    private static JsonObject byNumber(Gateway gw, String number) {
        return gw.meetings.values().stream().filter(m -> Gateway.str(m, "meeting_id_return").equals(number))
                .findFirst().orElse(null);
    }
}
