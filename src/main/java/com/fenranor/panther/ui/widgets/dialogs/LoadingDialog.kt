/*
 * Builds a loading dialog from a Builder holding the text, the size and cancelability, then shows
 * a layout with either a small or a big spinner view. It is displayed through showLoadingView().
 * show() is not overridden here, so calling it would display the base empty view instead.
 */
package com.fenranor.panther.ui.widgets.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.fenranor.panther.R

/**
 * Loading Dialog
 */
class LoadingDialog private constructor(private val mContext: Context, builder: Builder) :
    BaseDialog(mContext) {

    /**
     * Copied from the builder at construction; later builder changes do not affect this dialog.
     */
    private val content = builder.getContent()
    private val small = builder.isSmall()

    init {
        setCancelable(builder.isCancelable())
    }

    fun showLoadingView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading_view, null)
        // Only the chosen spinner view is made visible and given the text.
        if (small) {
            val loadingView = view.findViewById<SmallLoadingView>(R.id.smallLoadingView)
            loadingView.visibility = View.VISIBLE
            loadingView.setContent(content)
        } else {
            val loadingView = view.findViewById<LoadingView>(R.id.bigLoadingView)
            loadingView.visibility = View.VISIBLE
            loadingView.setContent(content)
        }
        showView(view)
    }

    class Builder {

        private var content = ""

        /**
         * Builder defaults are empty text, the small spinner and cancelable.
         */
        private var small = true

        private var cancelable = true

        fun getContent(): String {
            return content
        }

        fun isSmall(): Boolean {
            return small
        }

        fun isCancelable(): Boolean {
            return cancelable
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun create(context: Context): LoadingDialog {
            return LoadingDialog(context, this)
        }

    }
}
