/*
 * Connects the screen-layout page to LayoutTypeState. On attach it shows the stored layout type,
 * and each choice reported through onResult is written straight back with setLayoutType.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.layout

import android.content.Context
import com.fenranor.panther.module.color.LayoutTypeState
import com.fenranor.panther.module.color.ScreenLayout
import com.fenranor.panther.ui.AbstractPresenter

class LayoutSettingPresenter(
    mContext: Context, private val mLayoutSettingInfo: LayoutTypeState
) : AbstractPresenter<ScreenModeView>(),  ScreenModeCallback{

    override fun onViewAttached(view: ScreenModeView) {
        view.setDelegate(this)
        view.setScreenMode(mLayoutSettingInfo.getLayoutType())
    }

    override fun onViewDetached(view: ScreenModeView) {}

    /**
     * The view calls this after it has already updated its own checkboxes.
     */
    override fun onResult(type: ScreenLayout) {
        mLayoutSettingInfo.setLayoutType(type)
    }
}
