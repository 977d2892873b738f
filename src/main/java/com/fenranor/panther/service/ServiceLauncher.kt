/*
 * Builds and tears down the three nested component scopes, app, user and meeting, and keeps the
 * live one of each in AppHolder. They must be started in order: startUser reads AppHolder.app, and
 * startMeeting needs the user component from startUser. Each start runs the optional interceptor
 * before the component's service starts, and each stop clears the holder slot before stopping.
 */
package com.fenranor.panther.service

import android.app.Application
import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.component.DaggerAppComponent
import com.fenranor.panther.component.MainComponent
import com.fenranor.panther.component.MeetingComponent
import com.fenranor.panther.component.MeetingComponentFactory
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.alert.AppBuildInfo
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.di.lifecycle.ActivityLifecycleTracker
import com.fenranor.panther.model.meeting.MeetingInfo

/**
 * the Launcher which make the setup a little bit easy
 *
 */
object ServiceLauncher {

/**
 * Builds the app component, stores it in AppHolder, lets the interceptor see it and then starts
 * its service.
 */
fun startApp(app: Application, info: AppBuildInfo, interceptor: ((MainComponent) -> Unit)?) {
    val appComponent = DaggerAppComponent.builder()
            .activityLifecycleTracker(ActivityLifecycleTracker(app))
            .appBuildInfo(info)
            .build()
    Logger.log("appComponent = $appComponent")
    AppHolder.app = appComponent
    interceptor?.invoke(appComponent)

    appComponent.service.onStart()
}

fun startUser(userInfo: UserSessionState, interceptor: ((MeetingComponentFactory) -> Unit)?) {
    // Relies on startApp having already set AppHolder.app.
    val userComponent = AppHolder.app.createMeetingComponent(userInfo)
    AppHolder.injectorRegistry = userComponent
    interceptor?.invoke(userComponent)
    userComponent.service.onStart()
}

/**
 * Does nothing when no user component is registered. Clearing the slot before stop means code
 * running during shutdown already sees no user.
 */
fun stopUser(err: Int, interceptor: ((MeetingComponentFactory) -> Unit)?) {
    val userComponent: MeetingComponentFactory? = AppHolder.injectorRegistry
    userComponent?.let {
        interceptor?.invoke(it)
        AppHolder.injectorRegistry = null
        it.service.stop(err)
    }
}

fun startMeeting(context: Context, meetingInfo: MeetingInfo, interceptor: ((MeetingComponent) -> Unit)?) {
    val userComponent = AppHolder.injectorRegistry
            ?: throw  IllegalStateException("user component should be initial")
    val meetingComponent = userComponent.createMeetingComponent(meetingInfo)
    // Here the interceptor runs before AppHolder.appInjector is set, unlike startUser, where the
    // registry is set first.
    interceptor?.invoke(meetingComponent)
    AppHolder.appInjector = meetingComponent
    meetingComponent.service.onStart()
}

fun stopMeeting(err: Int, interceptor: ((MeetingComponent) -> Unit)?) {
    val meetingComponent = AppHolder.appInjector
    Logger.logFormatted("onUserLeaveMeeting error: $err meetingComponent: $meetingComponent")
    // Does nothing when no meeting is active.
    meetingComponent?.let {
        interceptor?.invoke(it)
        AppHolder.appInjector = null
        it.service.stop(err)
    }
}
}
