/*
 * Shows custom toasts on the main thread, one at a time, behind a priority gate. A request is
 * dropped while the current toast has a higher level and its nominal duration has not yet passed;
 * otherwise the current toast is cancelled and replaced. currentToast is the shared state and is
 * read and written only inside main-thread tasks. ToastView lets a caller cancel an icon toast
 * later, and ToastCirculator repeats a text toast from a Timer thread at a fixed period until it
 * is cancelled.
 */
package com.fenranor.panther.ui.widgets

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.fenranor.panther.R
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Timer
import java.util.TimerTask

object ToastManager {
    /**
     * Null until the first toast is shown; it then holds the last toast that passed the gate.
     */
    private var currentToast: MyToast? = null

    /**
     * 展示优先级高为1，低为0
     */
    fun showShort(context: Context, msg: String, priority: Int = 0) {
        showText(context, msg, Toast.LENGTH_SHORT, priority)
    }

    /**
     * 展示优先级高为1，低为0
     */
    fun showWithIcon(context: Context, msg: String, icon: Int = R.drawable.network_connect_broken, priority: Int = 1): ToastView {
        // The ToastView is returned at once, and its toast is filled in later when the posted task
        // runs.
        val toastView = ToastView()
        showIcon(context, msg,icon, Toast.LENGTH_LONG, priority, toastView)
        return toastView
    }

    fun startCirculator(context: Context, msg:String,  period:Long = 30000, priority: Int = 0): ToastCirculator {
        // The first toast shows immediately, then one every period ms, which defaults to 30 s.
        val circulator = ToastCirculator(context, msg,  Toast.LENGTH_SHORT, period, priority)
        circulator.start()
        return circulator
    }

    /**
     * 展示优先级高为1，低为0
     */
    private fun showText(context: Context, msg: String,time: Int, priority: Int) {
        // Posting to the main thread lets callers on any thread, such as the Timer below, use this
        // method, and keeps all access to currentToast on one thread.
        AndroidSchedulers.mainThread().scheduleDirect {
            // Example: a level-1 toast created at t with duration 2000 blocks a level-0 request at
            // t + 1500 but not one at t + 2100; equal levels always replace each other.
            if ((currentToast?.level ?: 0) > priority && ((currentToast?.createTime ?: 0) + (currentToast?.duration ?: 0)) >= System.currentTimeMillis()) {
                return@scheduleDirect
            }
            // Cancelling the old toast first lets the new one appear at once instead of queueing
            // behind it.
            currentToast?.toast?.cancel()
            val view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null)
            val tv: TextView = view!!.findViewById(R.id.toast_text)
            tv.text = msg
            val toast = Toast(context)
            // Pushes the toast down from the top edge by a dimension resource, centred
            // horizontally.
            var toastTop = context.resources.getDimensionPixelSize(R.dimen.x86)
            toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0, toastTop)
            toast.duration = time
            toast.view = view
            toast.show()
            // 3500 and 2000 ms are recorded as the nominal lengths of LONG and SHORT; any other
            // time value leaves currentToast unchanged.
            when(time) {
                Toast.LENGTH_LONG ->  currentToast = MyToast(toast, System.currentTimeMillis(), 3500, priority)
                Toast.LENGTH_SHORT -> currentToast = MyToast(toast, System.currentTimeMillis(), 2000, priority)

            }

        }

    }

    private fun showIcon(context: Context, msg: String, iconRes: Int, time:Int, priority: Int, toastView: ToastView) {
        AndroidSchedulers.mainThread().scheduleDirect {
            // Uses the same priority gate as showText.
            if ((currentToast?.level ?: 0) > priority
                && ((currentToast?.createTime ?: 0) + (currentToast?.duration ?: 0)) >= System.currentTimeMillis()
            ) {
                return@scheduleDirect
            }
            currentToast?.toast?.cancel()
            val view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null)
            val tv: TextView = view!!.findViewById(R.id.toast_text)
            val img: ImageView = view!!.findViewById(R.id.toast_icon)
            // The icon view is made visible only here; the text-only path leaves it as the layout
            // defines it.
            view.findViewById<View>(R.id.toast_icon).visibility = View.VISIBLE
            tv.text = msg
            img.setImageResource(iconRes)
            val toast = Toast(context)
            var toastTop = context.resources.getDimensionPixelSize(R.dimen.x86)
            toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0, toastTop)
            toast.duration = time
            toast.view = view
            toast.show()
            // Stored so that ToastView.dismiss can cancel this toast.
            toastView.toast = toast

            when(time) {
                Toast.LENGTH_LONG ->  currentToast = MyToast(toast, System.currentTimeMillis(), 3500, priority)
                Toast.LENGTH_SHORT -> currentToast = MyToast(toast, System.currentTimeMillis(), 2000, priority)

            }



        }
    }
    /** A toast shown with an icon; dismiss hides it (posted after the show, so it follows it). */
    class ToastView {
        internal var toast: Toast? = null

        fun dismiss() {
            AndroidSchedulers.mainThread().scheduleDirect {
                toast?.cancel()
            }
        }
    }

    /**
     * duration is in milliseconds, and level holds the caller's priority, which the gate compares.
     */
    data class MyToast(
        val toast: Toast,
        val createTime: Long,
        val duration: Int,
        val level: Int)

    class  ToastCirculator(val context: Context, val msg: String, val time: Int, private val period: Long, val priority: Int ) {
        /**
         * The Timer runs tasks on its own background thread; each run only posts work through
         * showText.
         */
        private val timer = Timer()
        fun start() {
            val task = object: TimerTask() {
                override fun run() {
                    showText(context, msg, time, priority)
                }
            }
            // No initial delay, then a run every period ms, measured from each run's start.
            timer.schedule(task, 0, period)
        }

        fun cancel() {
            // Stops future runs, but a toast already posted still shows. A cancelled Timer cannot
            // be rescheduled, so calling start again on this instance throws
            // IllegalStateException.
            timer.cancel()
        }
    }

}
