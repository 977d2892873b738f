/*
 * Base fragment that decides in onAttach whether to run Dagger injection, based on the host
 * activity and the global components held in AppHolder.
 */
package com.fenranor.panther.dagger

import android.content.Context
import androidx.fragment.app.Fragment
import com.maxhub.logger.Logger
import com.fenranor.panther.ui.home.HomeActivity
import com.fenranor.panther.ui.meeting.MeetingActivity
import dagger.android.support.AndroidSupportInjection

/**
 * @description: BaseFragment
 */
open class BaseFragment : Fragment() {

    override fun onAttach(context: Context) {
        var isRestart = false
        Logger.info("onAttach $activity isLeaving = ${AppHolder.injectorRegistry?.parentComponent?.isTokenValid() != true}, meeting = ${AppHolder.appInjector != null}")
        // In MeetingActivity, a valid token or a null appInjector makes attach return early
        // without injecting.
        if (activity is MeetingActivity && (AppHolder.injectorRegistry?.parentComponent?.isTokenValid() == true || AppHolder.appInjector == null)) {
            super.onAttach(context)
            return
        } else if (activity is HomeActivity && AppHolder.injectorRegistry == null || activity is MeetingActivity && AppHolder.appInjector == null) {
            Logger.info("activity isRestart = $isRestart")
            isRestart = true
        }

        // Injection runs only when neither case above matched. For example, a HomeActivity whose
        // injectorRegistry is set is injected.
        if (!isRestart) {
            AndroidSupportInjection.inject(this)
        }

        super.onAttach(context)
    }
}
