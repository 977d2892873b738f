/*
 * Shows a check-box view built from an AlertConfig in a full-screen BaseDialog. It takes
 * cancelability from the config and returns that same config to dismissCallback whenever the
 * dialog closes, by any route.
 */
package com.fenranor.panther.ui.widgets.dialogs

import android.content.Context
import android.view.View
import com.fenranor.panther.ui.widgets.alert.AlertConfig
import com.fenranor.panther.ui.widgets.alert.AlertDialog
import com.fenranor.panther.ui.widgets.alert.CheckBoxDialogView

/**
 * Dialog that shows a [CheckBoxDialogView] built from an [AlertConfig].
 */
class ConfigDialog(
    context: Context,
    val config: AlertConfig,
    val dismissCallback: (config: AlertConfig) -> Unit
) : BaseDialog(context) {

    init {
        setCancelable(config.isCancelable())
        setCancelCallback {
            dismissCallback.invoke(config)
        }
    }

    override fun createContentView(): View {
        return CheckBoxDialogView(context, config, listener)
    }

    /**
     * Set during construction, before show() can call createContentView, so the view gets a ready
     * listener. Closing through it still triggers dismissCallback via the base dismiss listener.
     */
    private val listener = object : AlertDialog.DismissListener {
        override fun dismiss() {
            dismissDialog()
        }

    }

}
