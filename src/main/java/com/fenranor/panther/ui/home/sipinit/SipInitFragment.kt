/*
 * Shows a form for registering with a SIP server and passes its values to a SipInitPresenter. The
 * presenter fills the form through the SipInitView callbacks, either all at once with
 * onSipConfigured or one field at a time. It can close the screen through dismiss, which runs the
 * callback set with setDismissCallback. Two spinners keep their chosen positions in transportIndex
 * and sslVersionIndex. On submit, those positions become Engine enum values and are sent with the
 * text fields to registerSipServer, while the back button asks the presenter to log out.
 */
package com.fenranor.panther.ui.home.sipinit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterBaseFragment
import com.fenranor.panther.ui.widgets.spinner.CustomSpinner
import com.fenranor.panther.ui.widgets.spinner.OnItemChangeListener
import com.fenranor.panther.ui.widgets.spinner.SpinnerItemBean
import com.tencent.bugly.nativecrashreport2.Engine

class SipInitFragment : PresenterBaseFragment<SipInitView>(), SipInitView, View.OnClickListener {

    private lateinit var rootView: View

    private var presenter: SipInitPresenter? = null

    /**
     * These hold spinner positions, not enum values. sslVersionIndex 0 is TLS1.1 and
     * transportIndex 1 is TCP, so TCP and TLS1.1 are preselected when the view is built.
     */
    private var sslVersionIndex = 0
    private var transportIndex = 1

    private var dismissCallback: (() -> Unit)? = null

    override fun getPresenterView(): SipInitView {
        return this
    }

    /**
     * Casts the hosting activity, so calling this while activity is null throws.
     */
    override fun getContext(): Context {
        return activity as Context
    }

    fun setDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(R.layout.sip_init_fragment, container, false)
        // If getPresenter returns null, the field stays null and the back and register actions do
        // nothing. An object of another type makes the cast throw.
        this.presenter = getPresenter() as SipInitPresenter?
        bindViews(rootView)
        return rootView
    }

    private fun bindViews(view: View) {
        view.findViewById<ImageView>(R.id.backButton).setOnClickListener(this)
        view.findViewById<Button>(R.id.sipRegisterButton).setOnClickListener(this)

        setupTransportSpinner(view)
        setupSslSpinner(view)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.sipRegisterButton -> submit()
            R.id.backButton -> presenter?.logout()

            else -> {
            }
        }
    }

    private fun setupTransportSpinner(view: View) {
        val dataSet = ArrayList<SpinnerItemBean>()
        // Positions 0 to 3 must stay in this order, because submit maps them by position and
        // onSipConfigured selects them by enum ordinal.
        dataSet.add(SpinnerItemBean(0, "UDP", false))
        dataSet.add(SpinnerItemBean(1, "TCP", false))
        dataSet.add(SpinnerItemBean(2, "TLS", false))
        dataSet.add(SpinnerItemBean(3, "DTLS", false))

        // Registers the listener before the data and the initial selection are set. The listener
        // only stores the chosen position for submit.
        view.findViewById<CustomSpinner>(R.id.sipTransportSpinner).setOnItemSelectedListener(object : OnItemChangeListener {
            override fun onItemChanged(pos: Int, data: SpinnerItemBean, isClick: Boolean) {
                Logger.info("onItemSelected transport = $pos")
                transportIndex = pos
            }
        })
        view.findViewById<CustomSpinner>(R.id.sipTransportSpinner).setData(dataSet)
        view.findViewById<CustomSpinner>(R.id.sipTransportSpinner).selectItem(transportIndex, isClick = false)
    }

    private fun setupSslSpinner(view: View) {
        val dataSet = ArrayList<SpinnerItemBean>()
        // Position 0 is TLS1.1 and 1 is TLS1.2, matching the mapping in submit and the ordinal
        // lookup in onSipConfigured.
        dataSet.add(SpinnerItemBean(0, "TLS1.1", false))
        dataSet.add(SpinnerItemBean(1, "TLS1.2", false))
        view.findViewById<CustomSpinner>(R.id.sipSslVersionSpinner).setOnItemSelectedListener(object : OnItemChangeListener {
            override fun onItemChanged(pos: Int, data: SpinnerItemBean, isClick: Boolean) {
                Logger.info("onItemSelected version = $pos")
                sslVersionIndex = pos
            }
        })

        view.findViewById<CustomSpinner>(R.id.sipSslVersionSpinner).setData(dataSet)
        view.findViewById<CustomSpinner>(R.id.sipSslVersionSpinner).selectItem(sslVersionIndex, false)
    }

    /**
     * Fills every field from the presenter. rootView is lateinit, so this must run after
     * onCreateView. The spinners are set by enum ordinal, which assumes the Engine enums declare
     * their values in the same order as the spinner lists.
     */
    override fun onSipConfigured(url: String,
                                 server: String,
                                 proxy: String,
                                 account: String,
                                 password: String,
                                 transport: Engine.TransportType,
                                 sslVersion: Engine.TLSVersion) {
        rootView.findViewById<EditText>(R.id.sipUrlEditText).setText(url)
        rootView.findViewById<EditText>(R.id.sipServerEditText).setText(server)
        rootView.findViewById<EditText>(R.id.sipProxyEditText).setText(proxy)
        rootView.findViewById<EditText>(R.id.sipAccountEditText).setText(account)
        rootView.findViewById<EditText>(R.id.sipPasswordEditText).setText(password)
        rootView.findViewById<CustomSpinner>(R.id.sipTransportSpinner).selectItem(transport.ordinal, isClick = false)
        rootView.findViewById<CustomSpinner>(R.id.sipSslVersionSpinner).selectItem(sslVersion.ordinal, isClick = false)
    }


    /**
     * Writes its argument into the URL field. Each of the four methods after it likewise fills one
     * text field, in the same order as onSipConfigured.
     */
    override fun showPassword(url: String) {
        rootView.findViewById<EditText>(R.id.sipUrlEditText).setText(url)
    }

    override fun showServer(server: String) {
        rootView.findViewById<EditText>(R.id.sipServerEditText).setText(server)
    }

    override fun showTransport(proxy: String) {
        rootView.findViewById<EditText>(R.id.sipProxyEditText).setText(proxy)
    }

    override fun showPort(account: String) {
        rootView.findViewById<EditText>(R.id.sipAccountEditText).setText(account)
    }

    override fun showUser(password: String) {
        rootView.findViewById<EditText>(R.id.sipPasswordEditText).setText(password)
    }

    override fun dismiss() {
        dismissCallback?.invoke()
    }

    private fun submit() {
        val url = rootView.findViewById<EditText>(R.id.sipUrlEditText).text.toString()
        val server = rootView.findViewById<EditText>(R.id.sipServerEditText).text.toString()
        val proxy = rootView.findViewById<EditText>(R.id.sipProxyEditText).text.toString()
        val account = rootView.findViewById<EditText>(R.id.sipAccountEditText).text.toString()
        val password = rootView.findViewById<EditText>(R.id.sipPasswordEditText).text.toString()
        // Any index above 2 falls through to DTLS, and any non-zero SSL index falls through to
        // TLS1_2.
        val transport = when (transportIndex) {
            0 -> Engine.TransportType.UDP
            1 -> Engine.TransportType.TCP
            2 -> Engine.TransportType.TLS
            else -> Engine.TransportType.DTLS
        }
        val sslVerstion = when (sslVersionIndex) {
            0 -> Engine.TLSVersion.TLS1_1
            else -> Engine.TLSVersion.TLS1_2
        }
        // Does nothing when presenter is null. The text fields are sent as typed, with no trimming
        // or checks here.
        presenter?.registerSipServer(url, server, proxy, account, password, transport, sslVerstion)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
