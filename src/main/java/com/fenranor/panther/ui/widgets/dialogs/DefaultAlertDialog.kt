/*
 * Wraps AlertDialogView in a BaseDialog, taking its cancelable flag from the config and reporting
 * cancellation to dismissCallback with that same config. The content view is AlertDialogView
 * whatever style the config holds.
 */
package com.fenranor.panther.ui.widgets.dialogs

import android.content.Context
import android.view.View
import com.fenranor.panther.ui.widgets.alert.AlertConfig
import com.fenranor.panther.ui.widgets.alert.AlertDialog
import com.fenranor.panther.ui.widgets.alert.AlertDialogView

/**
 * 通用的对话框弹窗
 */
class DefaultAlertDialog(
    context: Context,
    val config: AlertConfig,
    val dismissCallback: (AlertConfig) -> Unit
) : BaseDialog(context) {

    /**
     * Handed to AlertDialogView; when it is called, it closes this dialog with dismissDialog.
     */
    private val dismissListener = AlertDialog.DismissListener {
        dismissDialog()
    }

    init {
        setCancelable(config.isCancelable())
        setCancelCallback {
            dismissCallback.invoke(config)
        }

    }

    override fun createContentView(): View {
        // 创建自定义的视图
        return AlertDialogView(context, config, dismissListener)
    }

}
