/*
 * Shows the full-screen overlay window for calling a contact during a meeting. createView builds a
 * CallContactView in meeting mode, keeps its PageNavigator and adds the single contact page.
 * Showing attaches the call presenter and resumes the pages. Hiding detaches the presenter, then
 * takes the pages through pause, stop and destroy, and then signals completion at once without
 * animating. The Lazy presenters are only created on their first get call.
 */
package com.fenranor.panther.ui.meeting.callcontact

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.home.call.CallView
import com.fenranor.panther.ui.home.call.contact.CallContactPresenter
import com.fenranor.panther.ui.home.call.contact.CallContactPresenter2
import com.fenranor.panther.ui.home.call.contact.ContactView
import com.fenranor.panther.ui.home.call.history.CallHistoryView2
import com.fenranor.panther.ui.widgets.alert.OverlayWindow
import com.fenranor.panther.ui.widgets.navigator.PageNavigator
import dagger.Lazy
import java.lang.ref.WeakReference
import javax.inject.Provider

class CallContactController(context: Context,
                            private val activityProvider: Provider<WeakReference<Activity>>,
                            private val callPresenter: Lazy<PresenterView<CallView>>,
                            private val callContactPresenter: Lazy<PresenterView<ContactView>>,
                            callHistoryPresenter: Lazy<PresenterView<CallHistoryView2>>) : OverlayWindow(context) {


    /**
     * Taken from the provider each time a view is built, or the overlay's own context once the
     * activity is gone.
     */
    private val activity: Context
        get() = activityProvider.get().get() ?: context

    private var pageAdapter: PageNavigator? = null

    private lateinit var contactView: CallContactView

    override fun createView(activityContext: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Built on the activity getter's context rather than the activityContext parameter; the
        // true flag selects the meeting layout and style.
        val view = CallContactView(activity, true)
        contactView = view
        pageAdapter = view.pageAdapter
        addContactPage(view)

        return view
    }

    fun addContactPage(callContactView: CallContactView) {
        val contact = context.getString(R.string.contact_list)
        // The cast fails with ClassCastException if the injected presenter is not a
        // CallContactPresenter2.
        val contactPage = CallContactPresenter(activity, callContactPresenter.get() as CallContactPresenter2)
        callContactView.addPage(contact, R.mipmap.dial_contact_name, contactPage)
    }

    override fun onViewShown(contentView: View) {
        Logger.info("CallContactController", "CallContactController onShow")
        // The cast holds because createView returns a CallContactView, which implements CallView.
        callPresenter.get().attachView(contentView as CallView)
        pageAdapter?.onResume()
    }

    override fun animateHide(contentView: View, onTransactionFinish: () -> Unit) {
        Logger.info("CallContactController", "CallContactController onHide")
        // The presenter is detached first, then the navigator runs pause, stop and destroy in
        // lifecycle order before the window is told it may finish hiding.
        callPresenter.get().detachView(contentView as CallView)
        pageAdapter?.onPause()
        pageAdapter?.onStop()
        pageAdapter?.onDestroy()
        onTransactionFinish()
    }

    override fun onDismissed() {
    }
}
