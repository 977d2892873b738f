/*
 * Shows the keypad as a floating overlay window and moves it when the keypad is dragged.
 * createView builds the KeyboardView, places it near a screen corner and registers this window as
 * its drag listener. Showing the window attaches the view to the presenter, and hiding detaches
 * it. Each drag delta is added to the window position, clamped to the screen and applied through
 * the window manager.
 */
package com.fenranor.panther.ui.meeting.window.keyboard

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.widgets.OnPositionChangedListener
import com.fenranor.panther.ui.widgets.alert.OverlayWindow
import com.fenranor.panther.util.DisplayUtils
import com.fenranor.panther.util.getDimenPx
import dagger.Lazy

class KeyboardWindow constructor(
        context: Context,
        private val mKeyboardWindowPresenterImp: Lazy<PresenterView<KeyboardWindowView>>
) : OverlayWindow(context, WindowManager.LayoutParams.TYPE_PHONE), OnPositionChangedListener {

    private var alignedLeft = true

    override fun createView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        val view = KeyboardView(context)

        val screenHeight = DisplayUtils.getScreenHeight(context)
        val screenWidth = DisplayUtils.getScreenWidth(context)

        // With START|TOP gravity, x and y are offsets from the top-left corner, so y is the screen
        // height minus the bottom margin.
        params.gravity = Gravity.START or Gravity.TOP
        if (alignedLeft) {
            params.x = context.getDimenPx(R.dimen.keyboard_window_left_margin)
        } else {
            params.x = screenWidth - context.getDimenPx(R.dimen.keyboard_window_right_margin)
        }
        params.y = screenHeight - context.getDimenPx(R.dimen.keyboard_window_bottom_margin)

        view.setUpdatePositionDelegate(this)
        return view
    }

    override fun onViewShown(contentView: View) {
        mKeyboardWindowPresenterImp.get().attachView(contentView as KeyboardWindowView)
    }

    /**
     * No animation is run: the view is detached from the presenter and the finish callback is
     * called at once.
     */
    override fun animateHide(contentView: View, onTransactionFinish: () -> Unit) {
        mKeyboardWindowPresenterImp.get().detachView(contentView as KeyboardWindowView)
        onTransactionFinish()
    }

    override fun onDismissed() {
    }

    override fun onPositionChanged(x: Float, y: Float) {
        view?.apply {
            val param = layoutParams as WindowManager.LayoutParams
            // Deltas are truncated to whole pixels.
            param.x += x.toInt()
            param.y += y.toInt()

            val screenWidth = DisplayUtils.getScreenWidth(this@KeyboardWindow.context)
            val screenHeight = DisplayUtils.getScreenHeight(this@KeyboardWindow.context)

            // These are the largest offsets that keep the whole keypad on screen. A 1080 px wide
            // screen and a 600 px keypad give maxX 480, so x 470 plus a delta of 20 becomes 480.
            val maxX = screenWidth - this@KeyboardWindow.context.getDimenPx(R.dimen.keyboard_window_width)
            val maxY = screenHeight - this@KeyboardWindow.context.getDimenPx(R.dimen.keyboard_window_height)

            // Keep the window inside the screen
            if (param.y < 0) {
                param.y = 0
            } else if (param.y > maxY) {
                param.y = maxY
            }

            if (param.x < 0) {
                param.x = 0
            } else if (param.x > maxX) {
                param.x = maxX
            }

            windowManager.updateViewLayout(this, param)
        }
    }
}
