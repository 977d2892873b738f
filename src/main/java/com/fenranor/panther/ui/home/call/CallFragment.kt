/*
 * Builds the call tab's contact page and keeps it in step with the fragment lifecycle.
 * onCreateView reads the meeting state, creates a CallContactView with that flag, keeps its page
 * adapter as pageLifecycle and adds the contact list page through setupContactPage. The later
 * lifecycle callbacks forward to that stored navigator. Before onCreateView has run, the null
 * checks skip them.
 */
package com.fenranor.panther.ui.home.call

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.dagger.BaseFragment
import com.fenranor.panther.module.meetingstate.MeetingState
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.home.call.contact.CallContactPresenter
import com.fenranor.panther.ui.home.call.contact.CallContactPresenter2
import com.fenranor.panther.ui.home.call.contact.ContactView
import com.fenranor.panther.ui.home.call.history.CallHistoryView2
import com.fenranor.panther.ui.meeting.callcontact.CallContactView
import com.fenranor.panther.ui.widgets.navigator.PageNavigator
import dagger.Lazy
import kotlin.TypeCastException
import kotlin.jvm.JvmField

open class CallFragment : BaseFragment() {

  @JvmField
  var presenterProvider: Lazy<PresenterView<CallView>>? = null

  @JvmField
  var contactPresenterProvider: Lazy<PresenterView<ContactView>>? = null

  @JvmField
  var historyPresenterProvider: Lazy<PresenterView<CallHistoryView2>>? = null

  private var pageLifecycle: PageNavigator? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)

    // check whether the user is currently in a meeting
    val componentFactory = AppHolder.injectorRegistry
    // Any missing link in this chain (registry, component or user state) leaves state null, so
    // isInMeeting is false and the view is built as if outside a meeting.
    val userState = componentFactory?.getParentComponent()?.getUserState()
    val state = userState?.state
    val isInMeeting = state == MeetingState.IN_MEETING

    val view = CallContactView(context,isInMeeting)
    pageLifecycle = view.pageAdapter

    setupContactPage(view)
    return view
  }

  fun setupContactPage(view: CallContactView) {
    // The provider's value is cast to CallContactPresenter2. With no provider injected, the page
    // gets null, and a value of another type would throw ClassCastException.
    view.addPage(getString(R.string.contact_list), R.drawable.tabscontacts_selected_selector, CallContactPresenter(context, contactPresenterProvider?.get() as CallContactPresenter2?))
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    pageLifecycle?.onRestored()
  }

  override fun onResume() {
    super.onResume()
    Logger.log("onResume")
    pageLifecycle?.onResume()
  }

  override fun onPause() {
    super.onPause()
    Logger.log("onPause")
    pageLifecycle?.onPause()
  }

  override fun onStop() {
    super.onStop()
    pageLifecycle?.onStop()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }


  override fun onDestroy() {
    Logger.log("onDestroy")
    // Pages are destroyed before the fragment's own onDestroy runs.
    pageLifecycle?.onDestroy()
    super.onDestroy()
  }


  override fun getContext(): Context {
      // Returns the hosting activity, so it throws when the fragment is not attached. onCreateView
      // and setupContactPage reach it through context.
      return activity ?: throw TypeCastException("null cannot be cast to non-null type android.content.Context")
  }
}
