/*
 * Feeds the view the connected input sources reported by HALInfo and relays selections. attachView
 * first pushes the current list, then subscribes to updates delivered on the main thread,
 * filtering and logging each one the same way. selectInputSource passes the chosen id straight to
 * the MDA callback.
 */
package com.fenranor.panther.ui.main.inputsource

import android.content.Context

import com.evrebex.maxhub.mau.hal.api.entity.InputSource
import com.maxhub.logger.Logger
import com.fenranor.panther.model.app.mda.HALInfo
import com.fenranor.panther.service.mda.MdaCallback
import com.fenranor.panther.ui.AbstractPresenter

import io.reactivex.android.schedulers.AndroidSchedulers

class InputSourcePresenter(mContext: Context, private val mHALInfo: HALInfo, private val mMDAService: MdaCallback) : AbstractPresenter<InputSourceView>() {
    override fun attachView(view: InputSourceView) {
        // The first list and later updates drop disconnected sources.
        view.showInputSources(mHALInfo.getInputSources().filter { inputSource -> inputSource.isConnected })

        // subscribeTo comes from the base class, and each emission replaces the whole list on
        // screen.
        subscribeTo(mHALInfo.observeInputSources.observeOn(AndroidSchedulers.mainThread()), { connectedSources: List<InputSource> ->
            val list = connectedSources.filter { inputSource -> inputSource.isConnected }

            Logger.info("InputSourcePresenter", "connectedSources: " + list);

            view.showInputSources(list)
        })
    }

    override fun detachView(view: InputSourceView) {
    }

    /**
     * The id is the value the adapter read from InputSource.getId for the tapped row.
     */
    fun selectInputSource(id: String) {
        mMDAService.notifyMessage(id)
    }

    companion object
}
