/*
 * Wraps a MeetingAgentCMCC so that meeting management requests run as tasks on the TaskExecutor
 * base and report back through caller-supplied callbacks. Nearly every request method submits a
 * Callable that forwards its DTO to one agent method, logs the agent's code, msg and data, and
 * hands them to postCallback, which submits the caller's callback as a further task.
 * getMeetingList instead returns an Observable that parses the agent's JSON into a typed result.
 * Server-pushed events and results are fanned out to registered MeetingEventListeners once
 * observeEvents has been called. setCredentials replaces the shared agent, so observeEvents and
 * requests made before it go to the earlier agent.
 */
package com.fenranor.panther.lib.maxme.meeting

import android.content.Context
import com.google.gson.Gson
import com.maxhub.logger.Logger
import com.fenranor.api.ApiResultCallback
import com.fenranor.api.MeetingAgentCMCC
import com.fenranor.api.MeetingEventObserver
import com.fenranor.api.dto.MeetingCMCC
import com.fenranor.panther.executor.TaskExecutor
import com.fenranor.panther.util.AnalyticsHelper
import io.reactivex.Observable
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService

/**
 * The two executors are passed unchanged to TaskExecutor; all request work and listener
 * notification here goes through its submitCallable or submitRunnable.
 */
class MeetingEngine(
        context: Context,
        executorService: ScheduledExecutorService,
        workerExecutorService: ScheduledExecutorService
) : TaskExecutor(executorService, workerExecutorService), IMeetingEngine {

    /**
     * Copy-on-write list, so the forEach in notifyListeners walks a snapshot and a listener may
     * add or remove listeners during a notification.
     */
    private val listeners = CopyOnWriteArrayList<MeetingEventListener>()
    /**
     * Starts as an agent on which init has not been called here; setCredentials swaps in a fresh
     * one, and every submitted task reads this field when it runs, not when it is submitted.
     */
    private var agent: MeetingAgentCMCC = MeetingAgentCMCC()



    override fun addListener(listener: MeetingEventListener) {
        // The contains check keeps a listener from being registered twice, so each listener gets
        // one notification per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: MeetingEventListener) {
        // A listener that was never added is ignored.
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    override fun setCredentials(url: String, token: String) {
        Logger.info("init url: $url")
        // A new agent is built before init, so the old agent's settings and any event observation
        // started on it are not carried over; call observeEvents again after this to watch events
        // through the new agent.
        agent = MeetingAgentCMCC()
        agent.init(url, token)
    }

    /**
     * Every callback-style method below has an expression body, so it returns whatever
     * submitCallable returns; the agent call itself runs inside the submitted task.
     */
    override fun reservePublicMeeting(
        param: MeetingCMCC.CreatePublicMeetingDto,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // The agent reports through ApiResultCallback, and that code, msg and data reach the
        // caller only through postCallback.
        agent.create(param, object : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("createMeeting code: $code, msg: $msg data: $data")
                // The callback is not run directly on the agent's callback; postCallback submits
                // it as a separate task.
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun updatePublicMeeting(
        params: MeetingCMCC.CreatePublicMeetingDto,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // Takes the same CreatePublicMeetingDto as reservePublicMeeting but sends it to the
        // agent's update.
        agent.update(params, object : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("updateMeeting code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun cancelMeeting(
        params: MeetingCMCC.MeetingIdentify,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // A MeetingIdentify is enough to cancel, as it is for details, join history and ending.
        agent.cancel(params, object: ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("cancelMeeting code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun getMeetingId(
        params: MeetingCMCC.GetMeetingIdDto,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // The result, including the ID, comes back only as the data string; nothing here parses
        // it.
        agent.getId(params, object : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("getMeetingId code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun getMeetingDetails(
        params: MeetingCMCC.MeetingIdentify,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // data is forwarded raw; the caller parses it.
        agent.getDetails(params, object: ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("getDetails code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun getJoinHistory(
        params: MeetingCMCC.MeetingIdentify,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // Same flow as getMeetingDetails, using the agent's getJoinHistory.
        agent.getJoinHistory(params, object: ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("getJoinHistory code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun getMeetingList(
        context: Context,
        params: MeetingCMCC.GetMeetingListDto
    ): Observable<MeetingCMCC.GetMeetingListResult> {

        // The log line is written when this method is called, even if the Observable is never
        // subscribed.
        Logger.info("getMeetingList type:" + params.operateType)

        // Observable.create is cold: agent.getList runs once for each subscription and not at all
        // without one, and unlike the other requests it is not wrapped in submitCallable.
        val observable = Observable.create<MeetingCMCC.GetMeetingListResult> { subscriber ->
            agent.getList(params, object : ApiResultCallback {
                override fun handleResult(code: Int, msg: String, data: String) {
                    // Only code 200 counts as success; any other code, including other 2xx codes,
                    // goes to onError.
                    if (code == 200) {
                        try {
                            val gson = Gson()
                            // Gson maps the data JSON onto GetMeetingListResult, and a successful
                            // parse emits one item and then completes.
                            val meetingScheduleInfo = gson.fromJson(data, MeetingCMCC.GetMeetingListResult::class.java)
                            subscriber.onNext(meetingScheduleInfo)
                            subscriber.onComplete()
                        } catch (e: Exception) {
                            // A parse failure is logged with the raw data, sent to AnalyticsHelper
                            // and then passed to the subscriber, so the stream ends in error.
                            Logger.error("parse error for $data")
                            AnalyticsHelper.recordCustomException(e)
                            subscriber.onError(e)
                        }

                    } else {
                        // The status code goes into the java.lang.Error message, for example
                        // "getList request fail 401" for code 401.
                        subscriber.onError(java.lang.Error("getList request fail $code"))
                    }
                }
            })
        }
        return observable
    }


    override fun endMeeting(
        params: MeetingCMCC.MeetingIdentify,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // Forwards to the agent's end with the same MeetingIdentify used for cancel and details.
        agent.end(params, object: ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("endMeeting code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun inviteSubscribers(
        params: MeetingCMCC.InviteSubscribersDto,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // Invites whoever the InviteSubscribersDto lists in one request.
        agent.invite(params, object : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("invite code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun reinviteSubscriber(
        params: MeetingCMCC.RequestTargetDto<MeetingCMCC.ReinviteSubscriberDto>,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // Reinvites the single member described by the target in RequestTargetDto.
        agent.reinvite(params, object : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("reInvite code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun reinviteSubscribers(
        params: MeetingCMCC.RequestTargetDto<MeetingCMCC.ReInviteSubscribersDto>,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // Uses the agent's reinviteAll, with a ReInviteSubscribersDto as the target.
        agent.reinviteAll(params, object : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("reInviteAll code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun kickOutMember(
        params: MeetingCMCC.MemberIdentify,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // MemberIdentify names the member to remove; setHost takes the same type.
        agent.kickOut(params, object : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("kickOut code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun lockMeeting(
        params: MeetingCMCC.RequestTargetDto<MeetingCMCC.LockMeetingDto>,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // The lock settings travel in the target of the RequestTargetDto.
        agent.lock(params, object : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("lockMeeting code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun muteMeeting(
        params: MeetingCMCC.RequestTargetDto<MeetingCMCC.MuteMeetingDto>,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // Logged inside the task, so it marks when the request starts running, not when it was
        // submitted.
        Logger.info("start muteAll")
        agent.muteAll(params, object : ApiResultCallback{
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("muteAll code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun prolongMeeting(
        params: MeetingCMCC.RequestTargetDto<MeetingCMCC.ProlongMeetingDto>,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // Prolonging is done by the agent's expandTime.
        agent.expandTime(params, object : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("expandTime code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun recordMeeting(
        params: MeetingCMCC.RequestTargetDto<MeetingCMCC.RecordMeetingDto>,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // The requested record value is logged at debug level before the request goes out.
        Logger.debug("recordMeeting record:" + params.target.record)
        agent.record(params, object : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("recordMeeting code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun setSpeaker(
        params: MeetingCMCC.RequestTargetDto<MeetingCMCC.SetSpeakDto>,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // The speaker request goes to the agent's silence method.
        agent.silence(params, object : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("enableAudit code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun setHost(
        params: MeetingCMCC.MemberIdentify,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // Shares MemberIdentify with kickOutMember but calls the agent's setHost.
        agent.setHost(params, object : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("setHost code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun setRollCall(
        params: MeetingCMCC.RequestTargetDto<MeetingCMCC.SetRollCallDto>,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // Roll call is sent through the agent's rollingCall.
        agent.rollingCall(params, object : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("rollingCall code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun switchMeeting(
        params: MeetingCMCC.RequestTargetDto<MeetingCMCC.SwitchMeetingDto>,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // Switching is done through the agent's setVideoLayout with the SwitchMeetingDto target.
        agent.setVideoLayout(params, object : ApiResultCallback{
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("setVideoLayout code: $code, msg: $msg data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })

    override fun setAudit(
        params: MeetingCMCC.RequestTargetDto<MeetingCMCC.SetAuditDto>,
        callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // The audit setting is sent through the agent's enableAudit.
        agent.enableAudit(params, object : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("enableAudit code: $code, msg: $msg, data: $data")
                postCallback(callback, code, msg, data)
            }
        })
    })


    /**
     * One Runnable is submitted per event and calls the notifier on each listener in the list
     * snapshot in turn, so listener code does not run on the thread that delivered the event.
     */
    private fun notifyListeners(notifier: (MeetingEventListener) -> Unit) = submitRunnable(Runnable {
        listeners.forEach {
            notifier(it)
        }
    })

    /**
     * A single shared observer, so each observeEvents call registers the same instance.
     */
    private val eventObserver = object: MeetingEventObserver {
        override fun onEvent(ev: String) {
            Logger.info("meeting event: $ev")
            // Each event string is forwarded unchanged to every listener's onEvent.
            notifyListeners {
                it.onEvent(ev)
            }
        }
    }

    /**
     * Receives results pushed through the event channel, not replies to the request methods above,
     * which use their own callbacks.
     */
    private val resultCallback = object: ApiResultCallback {
        override fun handleResult(code: Int, msg: String, data: String) {
            Logger.info("api result callback code:$code, msg:$msg, data:$data")
            notifyListeners {
                // Code, msg and data are forwarded unchanged to every listener's onResult.
                it.onResult(code, msg, data)
            }
        }
    }

    override fun observeEvents(url: String) {
        // Registers with the agent held at call time; after setCredentials replaces it, this has
        // to be called again to receive events.
        agent.observeEvents(url, eventObserver, resultCallback)
    }

    override fun collectMeeting(
            params: MeetingCMCC.RequestTargetDto<MeetingCMCC.CollectMeetingDto>,
            callback: (code: Int, msg: String, data: String) -> Unit
    ) = submitCallable(Callable {
        // Collects the meeting described by the CollectMeetingDto target, with the same callback
        // flow as the other requests.
        agent.collect(params, object: ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("collectMeeting code: $code, msg: $msg, data: $data")
                postCallback(callback, code, msg, data)
            }
        })

    })

    /**
     * Shared last step of all callback-style request methods.
     */
    private fun postCallback(
        callback: (code: Int, msg: String, data: String) -> Unit,
        code: Int,
        msg: String,
        data: String
    ) {
        // Submitting again separates the caller's callback from the agent's callback, so the
        // caller's code runs in its own task, wherever the agent called handleResult.
        submitCallable(Callable {
            callback.invoke(code, msg, data)
        })
    }
}
