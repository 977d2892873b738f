/*
 * SIP settings form: initView binds five text fields, two spinners and a save button, then fills
 * the spinners with fixed choices and default selections. The presenter's saveConfig call loads
 * the stored values and only afterwards attaches the text watcher. From then on, any edit or any
 * change of spinner choice re-enables the save button. submit disables the button again, maps both
 * spinner indices to TransportType and TLSVersion, and sends all seven values to the delegate's
 * onSave. onHide disables the button and detaches the watcher, undoing what saveConfig set up.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.sip

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.ui.widgets.navigator.BasePage
import com.fenranor.panther.ui.widgets.spinner.CustomSpinner
import com.fenranor.panther.ui.widgets.spinner.OnItemChangeListener
import com.fenranor.panther.ui.widgets.spinner.SpinnerItemBean
import com.tencent.bugly.nativecrashreport2.Engine.TLSVersion
import com.tencent.bugly.nativecrashreport2.Engine.TransportType
import java.util.ArrayList

class SipSettingView2(context: Context, presenter: SipSettingPresenter?) :
    BasePage<SipSettingView>(context, presenter), SipSettingView {
    private var transportSpinner: CustomSpinner? = null

    private var tlsVersionSpinner: CustomSpinner? = null

    private var urlEdit: EditText? = null

    private var serverEdit: EditText? = null

    private var proxyEdit: EditText? = null

    private var accountEdit: EditText? = null

    private var passwordEdit: EditText? = null

    private var saveButton: Button? = null

    private var delegate: SipSettingCallback? = null

    /**
     * Selected TLS spinner position; it starts at 0 to match the TLS1.1 default chosen in
     * setupTlsSpinner.
     */
    private var tlsVersionIndex = 0

    /**
     * Selected transport position; it starts at 1 to match the TCP default, so a submit before any
     * load sends TCP.
     */
    private var transportIndex = 1

    override fun createView(inflater: LayoutInflater): View = inflater.inflate(R.layout.layout_setting_sip, null)

    override fun initView() {
        transportSpinner = rootView?.findViewById(R.id.sip_transport_spinner)
        tlsVersionSpinner = rootView?.findViewById(R.id.sip_tls_spinner)
        urlEdit = rootView?.findViewById(R.id.sip_url_info_edit)
        serverEdit = rootView?.findViewById(R.id.sip_server_info_edit)
        proxyEdit = rootView?.findViewById(R.id.sip_proxy_info_edit)
        accountEdit = rootView?.findViewById(R.id.sip_account_info_edit)
        passwordEdit = rootView?.findViewById(R.id.sip_passw_info_edit)
        saveButton = rootView?.findViewById(R.id.sip_save_btn)
        setupTransportSpinner()
        setupTlsSpinner()
        saveButton?.setOnClickListener {
            submit()
        }
    }

    private fun setupTransportSpinner() {
        // Items are added in id order, so a spinner position equals its SPINNER_ID constant and
        // the listener can store the position directly. Example: picking DTLS gives pos 3, which
        // submit maps to TransportType.DTLS.
        val dataSet: ArrayList<SpinnerItemBean> = ArrayList()
        dataSet.add(SpinnerItemBean(SPINNER_ID_TRANSPORT_UDP, "UDP", false))
        dataSet.add(SpinnerItemBean(SPINNER_ID_TRANSPORT_TCP, "TCP", false))
        dataSet.add(SpinnerItemBean(SPINNER_ID_TRANSPORT_TLS, "TLS", false))
        dataSet.add(SpinnerItemBean(SPINNER_ID_TRANSPORT_DTLS, "DTLS", false))
        transportSpinner?.setOnItemSelectedListener(object : OnItemChangeListener {
            override fun onItemChanged(pos: Int, data: SpinnerItemBean, isClick: Boolean) {
                Logger.log("onItemSelected transport = $pos")
                // Save is enabled only when the position actually changes; re-picking the current
                // entry leaves the button as it was.
                if (transportIndex != pos) {
                    saveButton?.isEnabled = true
                }
                transportIndex = pos
            }
        })
        transportSpinner?.setData(dataSet)
        // This default stays shown until saveConfig selects the stored transport.
        transportSpinner?.selectItem(SPINNER_ID_TRANSPORT_TCP, false)
    }

    private fun setupTlsSpinner() {
        val dataSet: ArrayList<SpinnerItemBean> = ArrayList()
        dataSet.add(SpinnerItemBean(SPINNER_ID_TLS1_1, "TLS1.1", false))
        dataSet.add(SpinnerItemBean(SPINNER_ID_TLS1_2, "TLS1.2", false))
        tlsVersionSpinner?.setOnItemSelectedListener(object : OnItemChangeListener {
            override fun onItemChanged(pos: Int, data: SpinnerItemBean, isClick: Boolean) {
                Logger.log("onItemSelected version = $pos")
                if (tlsVersionIndex != pos) {
                    saveButton?.isEnabled = true
                }
                tlsVersionIndex = pos
            }
        })
        tlsVersionSpinner?.setData(dataSet)
        tlsVersionSpinner?.selectItem(SPINNER_ID_TLS1_1, false)
    }

    override fun saveConfig(
        url: String,
        server: String,
        proxy: String,
        account: String,
        password: String,
        transport: TransportType,
        sslVersion: TLSVersion
    ) {
        urlEdit?.setText(url)
        serverEdit?.setText(server)
        proxyEdit?.setText(proxy)
        accountEdit?.setText(account)
        passwordEdit?.setText(password)
        // spinner
        transportSpinner?.selectItem(transport.ordinal, false)
        // Both enum ordinals are used as spinner ids. This relies on TransportType and TLSVersion
        // listing their values in the same order as the SPINNER_ID constants.
        tlsVersionSpinner?.selectItem(sslVersion.ordinal, false)
        // Setting the indices here keeps submit in line with what the spinners show when the user
        // saves without touching them.
        transportIndex = transport.ordinal
        tlsVersionIndex = sslVersion.ordinal
        // Watch edits only after the stored values are filled in
        urlEdit?.addTextChangedListener(textWatcher)
        serverEdit?.addTextChangedListener(textWatcher)
        proxyEdit?.addTextChangedListener(textWatcher)
        accountEdit?.addTextChangedListener(textWatcher)
        passwordEdit?.addTextChangedListener(textWatcher)
    }

    override fun setDelegate(delegate: SipSettingCallback) {
        this.delegate = delegate
    }

    /**
     * Removing the watcher here pairs with the add in saveConfig, and the button stays disabled
     * until the next edit.
     */
    override fun onHide() {
        super.onHide()
        saveButton?.isEnabled = false
        urlEdit?.removeTextChangedListener(textWatcher)
        serverEdit?.removeTextChangedListener(textWatcher)
        proxyEdit?.removeTextChangedListener(textWatcher)
        accountEdit?.removeTextChangedListener(textWatcher)
        passwordEdit?.removeTextChangedListener(textWatcher)
    }

    private fun submit() {
        // The button is disabled before reading the fields, so a second tap cannot send the same
        // values again until something changes.
        saveButton?.isEnabled = false
        val url = urlEdit?.text.toString()
        val server = serverEdit?.text.toString()
        val proxy = proxyEdit?.text.toString()
        val account = accountEdit?.text.toString()
        val password = passwordEdit?.text.toString()
        // Any index outside 0..2 falls through to DTLS; for example, transportIndex 2 gives TLS
        // and 3 gives DTLS.
        val transport = when(transportIndex) {
            SPINNER_ID_TRANSPORT_UDP -> TransportType.UDP
            SPINNER_ID_TRANSPORT_TCP -> TransportType.TCP
            SPINNER_ID_TRANSPORT_TLS -> TransportType.TLS
            else -> TransportType.DTLS
        }
        // Only index 0 selects TLS1.1; every other value, including 1, sends TLS1.2.
        val sslVersion = if (tlsVersionIndex == SPINNER_ID_TLS1_1) TLSVersion.TLS1_1 else TLSVersion.TLS1_2
        delegate?.onSave(url, server, proxy, account, password, transport, sslVersion)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Any edit in any of the five watched fields re-enables save, even one that leaves the
        // text as it was.
        override fun afterTextChanged(editable: Editable) {
            saveButton?.isEnabled = true
        }
    }

    /**
     * These ids double as list positions. They are compared against spinner positions in the
     * listeners and submit, and against enum ordinals through saveConfig.
     */
    companion object {
        // spinner: transport type
        private const val SPINNER_ID_TRANSPORT_UDP = 0
        private const val SPINNER_ID_TRANSPORT_TCP = 1
        private const val SPINNER_ID_TRANSPORT_TLS = 2
        private const val SPINNER_ID_TRANSPORT_DTLS = 3

        // spinner: tls version
        private const val SPINNER_ID_TLS1_1 = 0
        private const val SPINNER_ID_TLS1_2 = 1
    }
}
