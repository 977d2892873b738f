/*
 * Holds the settings for one alert (its style, texts, button callbacks and flags), filled in
 * through chained setters that each return the same instance. The dialog classes read it back
 * through the getters. AlertDialog picks the view class from the style. AlertView turns the texts,
 * the primary-button flag and the cancelable flag into button visibility, styling, focus and
 * back-key handling. A config only carries state and shows nothing by itself.
 */
package com.fenranor.panther.ui.widgets.alert

import android.view.View
import android.widget.RelativeLayout

/**
 * 弹窗配置
 */
class AlertConfig {
    /**
     * 弹窗样式辨别
     */
    enum class AlertStyle {
        /**
         * 无样式（未初始化的弹窗）
         */
        NULL,

        /**
         * 三按钮样式
         */
        THREE_BUTTON,

        /**
         * 带复选框的样式
         */
        SINGLE_CHECK,

        /**
         * 标题弹窗
         */
        TITLE,

        /**
         * 用户协议
         */
        AGREEMENT,
        /**
         * Like NULL, TITLE and AGREEMENT, these styles fall into the default branch of
         * AlertDialog.createView and are shown with AlertDialogView.
         */
        EAGLE,
        OTA_UPDATE,
        OTA_DOWNLOAD
    }

    /**
     * Stays NULL until setStyle is called; an unset style still yields a view, because AlertDialog
     * sends it to the default branch.
     */
    private var style = AlertStyle.NULL
    fun getStyle(): AlertStyle = style
    fun setStyle(style: AlertStyle): AlertConfig {
        this.style = style
        return this
    }

    /** 标题，部分弹窗支持 */
    private var title: String? = null
    fun getTitle() = title
    fun setTitle(title: String): AlertConfig {
        this.title = title
        return this
    }

    /** 副标题，部分弹窗支持 */
    private var subContent: String? = null
    fun getSubContent() = subContent
    fun setSubContent(content: String): AlertConfig {
        this.subContent = content
        return this
    }

    /**
     * 取消按钮
     */
    private var cancelText: String? = null
    fun getCancelText() = cancelText
    fun setCancelText(content: String): AlertConfig {
        this.cancelText = content
        return this
    }

    private var cancelListener: View.OnClickListener? = null
    fun getCancelListener() = cancelListener
    fun setCancelListener(listener: View.OnClickListener): AlertConfig {
        this.cancelListener = listener
        return this
    }

    /**
     * 确认按钮
     */
    private var confirmText: String? = null
    fun getConfirmText() = confirmText
    fun setConfirmText(content: String): AlertConfig {
        this.confirmText = content
        return this
    }

    private var confirmListener: View.OnClickListener? = null
    fun getConfirmListener() = confirmListener
    fun setConfirmListener(
        listener: View.OnClickListener,
        isDismiss: Boolean = true
    ): AlertConfig {
        // Also writes dismissOnConfirm: a second call that leaves out isDismiss sets it back to
        // true, even if the first call passed false.
        this.confirmListener = listener
        this.dismissOnConfirm = isDismiss
        return this
    }

    /**
     * 中心按钮
     * 部分弹窗支持
     */
    private var centerText: String? = null
    fun getCenterText() = centerText
    fun setCenterText(content: String): AlertConfig {
        this.centerText = content
        return this
    }

    private var centerListener: View.OnClickListener? = null
    fun getCenterListener() = centerListener
    fun setCenterListener(listener: View.OnClickListener): AlertConfig {
        this.centerListener = listener
        return this
    }

    private var dismissCallback: ((Boolean) -> Unit)? = null
    fun getDismissCallback(): ((Boolean) -> Unit)? = dismissCallback

    /**
     * 当点击确认按钮是否关闭弹窗，默认关闭
     */
    private var dismissOnConfirm = true
    /**
     * Defaults to true, and only setConfirmListener changes it.
     */
    fun isDismissOnConfirm(): Boolean = dismissOnConfirm


    private var fullWidth = false
    fun isFullWidth() = fullWidth

    private var message: String? = null
    fun getMessage() = message

    /**
     * 标记在弹窗上的按钮是否为主要的（醒目的），默认为确定键
     */
    private var primaryConfirm = true
    /**
     * AlertView reads this flag. When it is true and the confirm text is set, the confirm button
     * gets the main background, text colours and focus. When it is false, the cancel button gets
     * them instead, if its text is set.
     */
    fun isPrimaryConfirm() = primaryConfirm
    fun setPrimaryConfirm(right: Boolean): AlertConfig {
        this.primaryConfirm = right
        return this
    }

    private var iconRes: Int? = null
    fun getIconRes() = iconRes
    fun setType(type: Int): AlertConfig {
        return this
    }

    private var layoutParams: RelativeLayout.LayoutParams? = null
    fun getLayoutParams() = layoutParams

    private var gravity: Int = 0
    fun getGravity() = gravity

    private var checkable = false
    fun isCheckable() = checkable

    private var dismissListener: AlertDialog.DismissListener? = null
    fun getDismissListener() = dismissListener

    /**
     * Defaults to true. DefaultAlertDialog passes it to setCancelable, and AlertView lets the back
     * key cancel only while it is true.
     */
    private var cancelable: Boolean = true
    fun isCancelable() = cancelable
    /**
     * Prints only style, title and subContent; listeners and the other flags are left out of the
     * text.
     */
    override fun toString(): String {
        return "AlertConfig: style = $style title = $title subContent = $subContent"
    }
}
