/*
 * Builds the meeting, contact, auth and SIP engines, passing each one the given context plus the
 * service and worker executors of a single ThreadPoolFactory. That factory is created lazily on
 * the first create call. Every engine built by the same EngineFactory shares those two executors,
 * while another EngineFactory instance builds its own ThreadPoolFactory.
 */
package com.fenranor.panther.di.main

import android.content.Context
import com.fenranor.panther.auth.AuthEngine
import com.fenranor.panther.auth.ConferenceCallback
import com.fenranor.panther.lib.maxme.contact.ContactEngine
import com.fenranor.panther.lib.maxme.contact.ContactService2
import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine
import com.fenranor.panther.lib.maxme.meeting.MeetingEngine
import com.fenranor.panther.module.app.thread.ThreadPoolFactory
import com.fenranor.panther.sip.callback.SipEngineImpl
import com.fenranor.panther.sip.callback.SipEngineWrapper

class EngineFactory {

    private val threadPoolLazy = lazy { ThreadPoolFactory() }

    private val threadPool by threadPoolLazy

    fun createMeetingEngine(context: Context): IMeetingEngine {
        return MeetingEngine(
            context, threadPool.serviceExecutorService, threadPool.workerExecutorService
        )
    }

    fun createContactEngine(context: Context): ContactService2 {
        return ContactEngine(context, threadPool.serviceExecutorService, threadPool.workerExecutorService)
    }

    /**
     * Returns an AuthEngine, exposed to callers only through its ConferenceCallback type.
     */
    fun createCoreEngine(context: Context): ConferenceCallback {
        return AuthEngine(context, threadPool.serviceExecutorService, threadPool.workerExecutorService)
    }

    fun createSdkEngine(context: Context): SipEngineWrapper {
        return SipEngineImpl(context, threadPool.serviceExecutorService, threadPool.workerExecutorService);
    }
}
