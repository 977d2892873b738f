/*
 * Keeps the general meeting settings page in step with a shared VenueNameState and
 * PantherSettings. attachView registers the presenter as the view's callback and pushes the stored
 * state into the five option rows and the venue name fields. Each toggle callback then writes the
 * new value both to the state object and to one persisted settings field. The venue name info
 * changes only through saveMeetingSetting.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.general

import android.content.Context
import com.fenranor.panther.module.color.ColorItem
import com.fenranor.panther.module.color.VenueNameInfo
import com.fenranor.panther.module.color.VenueNameState
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.ui.AbstractPresenter

class GeneralSettingPresenter(context: Context,
                              private val tempPersistent: PantherSettings,
                              private val generalSettingInfo: VenueNameState
)
    : AbstractPresenter<GeneralView>(), GeneralCallback {

    override fun attachView(view: GeneralView) {
        view.setCallback(this)
        view.setGeneralInfo(generalSettingInfo.getVenueNameInfo());
        view.setGeneralInfo(generalSettingInfo.getVenueNameInfo())

        // Each state flag drives one option row: loading the first, enabled the second, selected
        // the third, highlighted the fourth and visible the fifth. The callbacks below write back
        // to the same flags, so any change to this order must be matched there.
        view.setRecordEnabled(generalSettingInfo.isLoading())
        view.setAutoSave(generalSettingInfo.isEnabled())
        view.setSpeakerEnabled(generalSettingInfo.isSelected())
        view.setCameraEnabled(generalSettingInfo.isHighlighted())
        view.setMicEnabled(generalSettingInfo.isVisible())
    }

    override fun detachView(view: GeneralView) {
    }

    override fun setAutoJoin(enable: Boolean) {
        generalSettingInfo.setLoading(enable);
        tempPersistent.autoReceiveCall = enable;
    }

    override fun setEnabled(enable: Boolean) {
        generalSettingInfo.setEnabled(enable);
        tempPersistent.meetingControlQrcode = enable
    }

    override fun setMuted(enable: Boolean) {
        generalSettingInfo.setSelected(enable);
        tempPersistent.notDisturb = enable;
    }

    override fun setNotify(enable: Boolean) {
        generalSettingInfo.setHighlighted(enable);
        tempPersistent.tlsEncryption = enable;
    }

    override fun setVideoEnabled(enable: Boolean) {
        generalSettingInfo.setVisible(enable)
        tempPersistent.srtrEncryption = enable;
    }

    override fun saveMeetingSetting(name: String, colorItem: ColorItem, fontSize: String,position : String) {
        // Every save builds a new VenueNameInfo, stamped with the current time in milliseconds,
        // instead of editing the previous one.
        generalSettingInfo.setVenueNameInfo(VenueNameInfo(System.currentTimeMillis(), name,fontSize,colorItem,position));
    }
}
