package com.fenranor.panther.ui.meeting.window.tip.bubble

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.ui.AbstractPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

class HandsUpBubblePresenter(
    private val mContext: Context,
    private val mMeetingInfo: MeetingInfo
) : AbstractPresenter<HandsUpBubbleView2>() {

    private var view: HandsUpBubbleView2? = null

    override fun onViewAttached(view: HandsUpBubbleView2) {
        this.view = view

        // Delivered on the main thread because the handler updates the view.
        subscribeTo(mMeetingInfo.observeHandsUpNumber()
                .observeOn(AndroidSchedulers.mainThread())) { number ->
            Logger.info("hands up number changed: $number")
            // A count of zero or less turns the new-hands-up flag off, and showHandsUpText leaves
            // the text as it was.
            if (number <= 0) {
                mMeetingInfo.setNewHandsUp(false)
            }
            showHandsUpText(number)
        }
    }

    override fun onViewDetached(view: HandsUpBubbleView2) {
    }

    private fun showHandsUpText(number: Int) {
        if (number > 1) {
            // text with the number of raised hands
            view?.setText(mContext.getString(R.string.hands_up_count, number))
        } else if (number == 1) {
            // With one hand raised, the first member flagged isRollCall is named. If none is
            // flagged, only an error is logged.
            val handsUp = mMeetingInfo.members.firstOrNull { it.isRollCall }
            if (handsUp != null) {
                // text with the name of the only person raising a hand
                view?.setText(mContext.getString(R.string.hands_up_one, handsUp.name))
            } else {
                Logger.error("Cannot find the only hand-up person.")
            }
        }
    }
}
