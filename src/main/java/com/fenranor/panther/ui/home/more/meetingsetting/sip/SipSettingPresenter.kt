/*
 * Bridges the SIP settings page to the stored settings and the SIP controller. On attach it
 * registers as the view's SipSettingCallback, then reads the stored URL, server, proxy, account,
 * password, transport and TLS version from PantherSettings. It converts the last two with
 * SipEnumConverter and hands all seven values to the view's saveConfig. onSave takes the edited
 * values and passes them to mSipService.connect; this class writes nothing back to
 * PantherSettings.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.sip

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.service.app.sip.SipController
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.util.SipEnumConverter
import com.tencent.bugly.nativecrashreport2.Engine.TLSVersion
import com.tencent.bugly.nativecrashreport2.Engine.TransportType

class SipSettingPresenter(
mContext: Context,
private val mTempPersistent: PantherSettings,
private val mSipService: SipController
) : AbstractPresenter<SipSettingView>(), SipSettingCallback {

    override fun onViewAttached(view: SipSettingView) {
        view.setDelegate(this)
        loadSipSettings(view)
    }

    override fun onViewDetached(view: SipSettingView) {}

    /**
     * Although named saveConfig, the view method this feeds only fills the form with these stored
     * values.
     */
    private fun loadSipSettings(view: SipSettingView) {
        val url = mTempPersistent.sipUrl
        val server = mTempPersistent.sipServer
        val proxy = mTempPersistent.sipProxy
        val account = mTempPersistent.sipAccount
        val password = mTempPersistent.sipPassword
        val transport = SipEnumConverter.toTransportType(mTempPersistent.sipTransport)
        val sslVersion = SipEnumConverter.toTlsVersion(mTempPersistent.sipSslversion)
        view.saveConfig(url, server, proxy, account, password, transport, sslVersion)
    }

    override fun onSave(
        url: String,
        server: String,
        proxy: String,
        account: String,
        password: String,
        transport: TransportType,
        sslVersion: TLSVersion
    ) {
        // Only the two enum names are logged; the URL, account and password are left out.
        Logger.log("updateSipServer transport: " + transport.name + " sslVersion: " + sslVersion.name)
        mSipService.connect(url, server, proxy, account, password, transport, sslVersion)
    }
}
