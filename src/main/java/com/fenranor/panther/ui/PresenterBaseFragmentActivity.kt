/*
 * Base activity that injects itself on create, relaunches the app from MainActivity when it is
 * being recreated, and binds a lazily provided presenter to its resumed period. Injection is
 * skipped for a HomeActivity or MeetingActivity whose AppHolder injector field is null, and that
 * case is treated as a restart. On a restart, or whenever savedInstanceState is non-null,
 * MainActivity is started with CLEAR_TASK and NEW_TASK, which clears the current task. onResume
 * attaches the presenter view and onPause detaches it.
 */
package com.fenranor.panther.ui

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.maxhub.logger.Logger
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.dagger.BaseActivity
import com.fenranor.panther.ui.home.HomeActivity
import com.fenranor.panther.ui.main.MainActivity
import com.fenranor.panther.ui.meeting.MeetingActivity
import dagger.Lazy
import dagger.android.AndroidInjection

abstract class PresenterBaseFragmentActivity<V : PresenterView2> :
    BaseActivity(), PresenterView2.PresenterHost<V> {
    @kotlin.jvm.JvmField
    var presenterProvider: Lazy<PresenterView<V>>? = null
    protected val presenter: PresenterView<V>?
        get() = if (presenterProvider == null) {
            null
        } else presenterProvider!!.get()

    @Suppress("UNCHECKED_CAST")
    open fun getPresenterView(): V = this as V

    override fun onCreate(savedInstanceState: Bundle?) {
        var isRestart = false
        if (this is HomeActivity) {
            if (AppHolder.injectorRegistry == null) {
                isRestart = true
                Logger.info("activity isRestart = $isRestart")
            }
        } else if (this is MeetingActivity) {
            if (AppHolder.appInjector == null) {
                isRestart = true
                Logger.info("activity isRestart = $isRestart")
            }
        }
        // Injection runs before super.onCreate, as dagger.android expects for activities, and
        // leaves presenterProvider null when skipped.
        if (!isRestart) {
            AndroidInjection.inject(this)
        }
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null || isRestart) {
            Logger.info("restart app")
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter?.attachView(getPresenterView())
    }

    override fun onPause() {
        super.onPause()
        presenter?.detachView(getPresenterView())
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }
}
