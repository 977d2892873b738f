package com.fenranor.panther.ui.home.call.history

import android.view.View

import com.fenranor.panther.ui.widgets.navigator.BasePage

/**
 * One object implements the view, the callback and the presenter interfaces together.
 */
class CallHistoryView protected constructor() : BasePage<CallHistoryView2>(null, null), CallHistoryView2, CallHistoryCallback, CallHistoryPresenter2 {

    private lateinit var mView: View
}
