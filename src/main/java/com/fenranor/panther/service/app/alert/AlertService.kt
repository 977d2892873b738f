/*
 * Shows the alert at the top of the AlertManager's stack as an in-app dialog or as an overlay
 * window, and removes it again when the top alert changes or the user dismisses it. startServices
 * subscribes to the top-alert stream on the main thread. Each emission tears down whatever this
 * service was showing before choosing what to show next. If the app is active, showAlert builds a
 * dialog for the current Activity; otherwise the OverlayWindow is shown. The dialog field is
 * shared between that subscription and dismissListener, which clears it after popping the alert.
 */
package com.fenranor.panther.service.app.alert

import android.app.Activity
import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.alert.AlertManager
import com.fenranor.panther.service.RxService
import com.fenranor.panther.ui.widgets.alert.AlertConfig
import com.fenranor.panther.ui.widgets.alert.OverlayWindow
import com.fenranor.panther.ui.widgets.dialogs.BaseDialog
import com.fenranor.panther.ui.widgets.dialogs.ConfigDialog
import com.fenranor.panther.ui.widgets.dialogs.ConfigPanelDialog
import com.fenranor.panther.ui.widgets.dialogs.DefaultAlertDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Provider

class AlertService(
    mAppContext: Context,
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    mAlertWindowController: OverlayWindow,
    mCurrentActivityProvider: Provider<WeakReference<Activity>>,
    mIsAppActiveObservable: Observable<Boolean>,
    mAlertInfo: AlertManager
) : RxService(serviceThread, workerThread) {


    private val alertWindowController = mAlertWindowController
    private val currentActivityProvider = mCurrentActivityProvider
    private val isAppActiveObservable = mIsAppActiveObservable
    private val alertInfo = mAlertInfo

    // Closes the dialog and pops the alert only when the dismissed alert is the current top alert
    private val dismissListener: (AlertConfig) -> Unit = {
        if (it == alertInfo.getTopAlert()) {
            Logger.i("alert dismiss self")
            dialog?.dismissDialog()
            alertInfo.popAlert()
            dialog = null
        }
    }
    /**
     * Holds the dialog built by showAlert; it is replaced on each top-alert emission and set back
     * to null by dismissListener.
     */
    private var dialog: BaseDialog? = null

    override fun startServices() {

        val observable = alertInfo.observeTopAlert()
            .observeOn(AndroidSchedulers.mainThread())
        subscribe(
            observable
        ) {
            Logger.i("addBinder alert = ${it.getStyle()} content = ${it.getTitle()}")
            // Clearing both the dialog and the overlay first keeps at most one alert surface from
            // this service on screen at a time.
            dialog?.dismissDialog()
            alertWindowController.dismiss()
            dialog = null
            // A NULL style means no alert is pending, so nothing is shown after the teardown
            // above.
            if (it.getStyle() != AlertConfig.AlertStyle.NULL) {
                // blockingFirst waits on the main thread until isAppActiveObservable yields its
                // first value.
                if (isAppActiveObservable.blockingFirst()) {
                    showAlert(it)
                } else {
                    alertWindowController.show()
                }
            }
        }
    }

    private fun showAlert(config: AlertConfig) {
        // With no live, unfinished Activity, the method returns and dialog stays null.
        val activity = currentActivityProvider.get().get()?.takeIf {
            !it.isFinishing && !it.isDestroyed
        } ?: return

        when (config.getStyle()) {
            AlertConfig.AlertStyle.TITLE -> {
                dialog = DefaultAlertDialog(activity, config, dismissListener)
            }
            AlertConfig.AlertStyle.SINGLE_CHECK -> {
                dialog = ConfigDialog(activity, config, dismissListener)
            }
            AlertConfig.AlertStyle.THREE_BUTTON -> {
                dialog = ConfigPanelDialog(activity, config, dismissListener)
            }
            else -> {
            }
        }
        // For any style other than the three matched above, dialog is still null here, so nothing
        // is shown.
        dialog?.show()
    }

    override fun stopServices(exitCode: Int) {
        alertWindowController.dismiss()
    }

}
