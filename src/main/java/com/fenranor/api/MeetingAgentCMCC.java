/*
 * Typed front end for the meeting native API in video-meeting mode. Each method turns its
 * MeetingCMCC DTO into a JSON string with Gson and passes it, with the caller's callback, to the
 * MeetingAgent method of the same name. No method here returns a value. Outcomes are reported
 * through ApiResultCallback.handleResult as a code, an error text and a result string. Setup goes
 * only through init, which is the sole caller of the wrapped agent's initCMCC.
 */
package com.fenranor.api;

import com.google.gson.Gson;
import com.fenranor.api.dto.MeetingCMCC;

/**
 * Holds no meeting state of its own; the only state is the wrapped agent and the serializer below.
 */
public class MeetingAgentCMCC {
    /**
     * Each wrapper creates its own MeetingAgent, so initializing one wrapper does nothing for
     * another instance.
     */
    private MeetingAgent agent = new MeetingAgent();
    /**
     * Uses default Gson settings. Field names become JSON keys as declared, and null fields are
     * left out, so an unset String or object field is absent from the request rather than sent as
     * null. Primitive fields are always written, as 0 or false when unset.
     */
    private Gson gson = new Gson();

    /**
     * Calls initCMCC rather than init on the wrapped agent. No other method here performs setup,
     * so call this first with the gateway address and access token.
     */
    public void init(String server, String token) {
        agent.initCMCC(server, token);
    }

    /**
     * A null param is written by Gson as the text null and still passed on; the same holds for
     * every method below that converts its argument.
     */
    public void create(MeetingCMCC.CreateMeetingDto param, ApiResultCallback cb) {
        agent.create(gson.toJson(param), cb);
    }

    /**
     * Reuses CreateMeetingDto, so create and update requests share one JSON shape.
     */
    public void update(MeetingCMCC.CreateMeetingDto param, ApiResultCallback cb) {
        agent.update(gson.toJson(param), cb);
    }

    public void cancel(MeetingCMCC.MeetingIdentify param, ApiResultCallback cb) {
        agent.cancel(gson.toJson(param), cb);
    }

    public void getDetails(MeetingCMCC.MeetingIdentify param, ApiResultCallback cb) {
        agent.getDetails(gson.toJson(param), cb);
    }

    public void getList(MeetingCMCC.GetMeetingListDto param, ApiResultCallback cb) {
        agent.getList(gson.toJson(param), cb);
    }

    public void delete(MeetingCMCC.MeetingIdentify param, ApiResultCallback cb) {
        agent.delete(gson.toJson(param), cb);
    }

    public void getInvitees(MeetingCMCC.MeetingIdentify param, ApiResultCallback cb) {
        agent.getInvitees(gson.toJson(param), cb);
    }

    public void getJoinHistory(MeetingCMCC.MeetingIdentify param, ApiResultCallback cb) {
        agent.getJoinHistory(gson.toJson(param), cb);
    }

    public void end(MeetingCMCC.MeetingIdentify param, ApiResultCallback cb) {
        agent.end(gson.toJson(param), cb);
    }

    public void getId(MeetingCMCC.GetMeetingIdDto param, ApiResultCallback cb) {
        agent.getId(gson.toJson(param), cb);
    }

    public void invite(MeetingCMCC.InviteSubscribersDto param, ApiResultCallback cb) {
        agent.invite(gson.toJson(param), cb);
    }

    public void kickOut(MeetingCMCC.MemberIdentify param, ApiResultCallback cb) {
        agent.kickOut(gson.toJson(param), cb);
    }

    /**
     * RequestTargetDto wraps a payload specific to the action. toJson(Object) gets no generic type
     * argument, so the payload is written from the fields of its runtime object.
     */
    public void setCaption(MeetingCMCC.RequestTargetDto<MeetingCMCC.SetCaptionDto> param, ApiResultCallback cb) {
        agent.setCaption(gson.toJson(param), cb);
    }

    public void getCaptions(MeetingCMCC.MeetingIdentify param, ApiResultCallback cb) {
        agent.getCaptions(gson.toJson(param), cb);
    }

    public void delCaption(MeetingCMCC.CaptionIdentify param, ApiResultCallback cb) {
        agent.delCaption(gson.toJson(param), cb);
    }

    public void delInvitee(MeetingCMCC.MemberIdentify param, ApiResultCallback cb) {
        agent.delInvitee(gson.toJson(param), cb);
    }

    public void getParticipants(MeetingCMCC.GetParticipantsDto param, ApiResultCallback cb) {
        agent.getParticipants(gson.toJson(param), cb);
    }

    public void lock(MeetingCMCC.RequestTargetDto<MeetingCMCC.LockMeetingDto> param, ApiResultCallback cb) {
        agent.lock(gson.toJson(param), cb);
    }

    public void setVideoLayout(MeetingCMCC.RequestTargetDto<MeetingCMCC.SwitchMeetingDto> param, ApiResultCallback cb) {
        agent.setVideoLayout(gson.toJson(param), cb);
    }

    public void muteAll(MeetingCMCC.RequestTargetDto<MeetingCMCC.MuteMeetingDto> param, ApiResultCallback cb) {
        agent.muteAll(gson.toJson(param), cb);
    }

    public void expandTime(MeetingCMCC.RequestTargetDto<MeetingCMCC.ProlongMeetingDto> param, ApiResultCallback cb) {
        agent.expandTime(gson.toJson(param), cb);
    }

    public void record(MeetingCMCC.RequestTargetDto<MeetingCMCC.RecordMeetingDto> param, ApiResultCallback cb) {
        agent.record(gson.toJson(param), cb);
    }

    public void delRecordFile(MeetingCMCC.MeetingIdentify param, ApiResultCallback cb) {
        agent.delRecordFile(gson.toJson(param), cb);
    }

    public void releaseSlaveVideoToken(MeetingCMCC.MemberIdentify param, ApiResultCallback cb) {
        agent.releaseSlaveVideoToken(gson.toJson(param), cb);
    }

    public void enableAudit(MeetingCMCC.RequestTargetDto<MeetingCMCC.SetAuditDto> param, ApiResultCallback cb) {
        agent.enableAudit(gson.toJson(param), cb);
    }

    public void setHost(MeetingCMCC.MemberIdentify param, ApiResultCallback cb) {
        agent.setHost(gson.toJson(param), cb);
    }

    public void rollingCall(MeetingCMCC.RequestTargetDto<MeetingCMCC.SetRollCallDto> param, ApiResultCallback cb) {
        agent.rollingCall(gson.toJson(param), cb);
    }

    public void silence(MeetingCMCC.RequestTargetDto<MeetingCMCC.SetSpeakDto> param, ApiResultCallback cb) {
        agent.silence(gson.toJson(param), cb);
    }

    public void reinvite(MeetingCMCC.RequestTargetDto<MeetingCMCC.ReinviteSubscriberDto> param, ApiResultCallback cb) {
        agent.reinvite(gson.toJson(param), cb);
    }

    public void reinviteAll(MeetingCMCC.RequestTargetDto<MeetingCMCC.ReInviteSubscribersDto> param, ApiResultCallback cb) {
        agent.reinviteAll(gson.toJson(param), cb);
    }

    public void collect(MeetingCMCC.RequestTargetDto<MeetingCMCC.CollectMeetingDto> param, ApiResultCallback cb) {
        agent.collect(gson.toJson(param), cb);
    }

    /**
     * Unlike the other methods, this forwards its first argument without converting it, so the
     * caller must supply the string the native observeEvents takes as its id DTO. Events go to
     * obs.onEvent, while cb gets the result of this call.
     */
    public void observeEvents(String uri, MeetingEventObserver obs, ApiResultCallback cb) {
        agent.observeEvents(uri, obs, cb);
    }
}
