/*
 * Shows the privacy policy page in a web view and reports the back tap to a listener. onCreateView
 * inflates the layout and calls initViews, which routes the back button to onClick and starts the
 * page load. onClick then forwards the tap to the MainListener given through setCallback.
 */
package com.fenranor.panther.ui.main.privacy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterBaseFragment
import com.fenranor.panther.ui.main.MainListener
import com.fenranor.panther.ui.widgets.WebViewWithCustomScrollbar

/**
 * 用户隐私协议Fragment
 *
 */
class PrivacyFragment : PresenterBaseFragment<PrivacyView>(), PrivacyView,View.OnClickListener {

    override fun getPresenterView(): PrivacyView = this

    /**
     * Valid only while the fragment is attached; with no activity the cast to a non-null Context
     * throws.
     */
    override fun getContext(): Context {
        return activity as Context
    }

    /**
     * Stays null until setCallback is called, so back taps before that are ignored.
     */
    private var callback: MainListener? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_user_privacy, container, false)

        initViews(view)

        return view
    }

    fun setCallback(callback: MainListener) {
        this.callback = callback
    }

    fun initViews(view: View) {
        view.findViewById<ImageView>(R.id.privacyBackButton).setOnClickListener(this)

        view.findViewById<WebViewWithCustomScrollbar>(R.id.privacyWebView).webView.loadUrl("https://policy.example:2343/app/privacypolicy/v1.html")
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.privacyBackButton  -> callback?.onActionTriggered()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
