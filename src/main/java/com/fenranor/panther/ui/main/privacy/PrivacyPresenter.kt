/*
 * Presenter for the privacy view; it does nothing on attach or detach and holds no state.
 */
package com.fenranor.panther.ui.main.privacy

import android.content.Context
import com.fenranor.panther.ui.AbstractPresenter

class PrivacyPresenter(mContext: Context) : AbstractPresenter<PrivacyView>() {

    override fun onViewDetached(view: PrivacyView) {
    }

    override fun onViewAttached(view: PrivacyView) {
    }
}
