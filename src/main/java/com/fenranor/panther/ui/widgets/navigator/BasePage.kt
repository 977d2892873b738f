/*
 * Is the lifecycle base for a page driven by PageNavigator: it records its stage in state, builds
 * its view in onCreate, attaches itself to the optional presenter on resume and detaches on pause
 * or stop. The isAttached flag keeps attach and detach paired however often these callbacks
 * repeat.
 */
package com.fenranor.panther.ui.widgets.navigator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.maxhub.logger.Logger
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.PresenterView2
import com.fenranor.panther.ui.widgets.dialogs.LoadingDialog

abstract class BasePage<V : PresenterView2>(
    open val context: Context,
    private val presenter: PresenterView<V>?
) : PresenterView2 {
    /**
     * 0 new, 1 created, 2 shown, 3 hidden, 4 destroyed; PageNavigator reads these numbers to
     * decide what to create, show or skip.
     */
    var state = 0
        private set
    var rootView: View? = null
        private set
    private var dialog: LoadingDialog? = null
    private var isAttached = false


    open fun bindPageBean(pageBean: PageBean?) {

    }

    abstract fun createView(inflater: LayoutInflater): View

    abstract fun initView()

    open fun onCreate(inflater: LayoutInflater) {
        state = 1
        // createView runs before initView, so initView can already use rootView.
        rootView = createView(inflater)
        initView()
        Logger.i("onCreate")
    }

    open fun onShow() {
        Logger.d("onShow")
        state = 2
        onResume()
    }

    open fun onHide() {
        Logger.d("onHide")
        state = 3
        onPause()
    }

    open fun onRestored() {
        Logger.d("onRestored")
    }

    open fun onResume() {
        Logger.d("onResume isAttached: $isAttached")
        if (!isAttached) {
            isAttached = true
            presenter?.attachView(this as V)
        }
    }

    open fun onPause() {
        Logger.d("onPause isAttached: $isAttached")
        if (isAttached) {
            isAttached = false
            presenter?.detachView(this as V)
        }
    }

    open fun dismissDialog() {
        dialog?.dismissDialog()
        dialog = null
    }


    /**
     * Detaches like onPause but leaves state unchanged, so a shown page still reads 2 afterwards.
     */
    open fun onStop() {
        Logger.d("onStop: $isAttached")
        if (isAttached) {
            isAttached = false
            presenter?.detachView(this as V)
        }
    }

    open fun onPageDestroy() {
        Logger.d("onDestroy")
        state = 4
        bindPageBean(null)
        dismissDialog()
    }
}
