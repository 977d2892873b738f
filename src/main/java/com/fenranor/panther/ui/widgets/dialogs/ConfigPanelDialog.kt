package com.fenranor.panther.ui.widgets.dialogs

import android.content.Context
import android.view.View
import com.fenranor.panther.ui.widgets.alert.AlertConfig
import com.fenranor.panther.ui.widgets.alert.AlertDialog
import com.fenranor.panther.ui.widgets.alert.AlertView

/**
 * Dialog that shows an [AlertView] built from an [AlertConfig].
 */
class ConfigPanelDialog(
    context: Context,
    val config: AlertConfig,
    val dismissCallback: (config: AlertConfig) -> Unit
) : BaseDialog(context) {

    init {
        setCancelable(config.isCancelable())
        // The config is passed back on every dismissal, whether from back, the view or dismissDialog.
        setCancelCallback {
            dismissCallback.invoke(config)
        }
    }

    override fun createContentView(): View {
        return AlertView(context, config, listener)
    }

    /**
     * Property initialisation finishes before show() can call createContentView, so the view never
     * gets null.
     */
    private val listener = object : AlertDialog.DismissListener {
        override fun dismiss() {
            dismissDialog()
        }

    }

}
