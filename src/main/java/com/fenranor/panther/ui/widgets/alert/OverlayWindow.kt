/*
 * Provides the base for a floating window whose view, animation and teardown come from a subclass.
 * show or showNotFocus inflates the subclass view once and adds it to the WindowManager with one
 * of two lazily built LayoutParams. Later calls only toggle its visibility. The shared shown flag
 * makes show, showNotFocus and hide act only on a real change of state, and hide leaves the view
 * attached while the subclass animation sets it GONE. dismiss hides the view, detaches it, calls
 * onDismissed and drops it, so the next show builds a new one.
 */
package com.fenranor.panther.ui.widgets.alert

import android.content.Context
import android.graphics.PixelFormat
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.maxhub.logger.Logger
import com.fenranor.panther.MainApplication
import com.fenranor.panther.util.OverlayUtil
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 悬浮窗基类
 * @param context Context
 */
abstract class OverlayWindow(
    val context: Context,
    private val windowType: Int = WindowManager.LayoutParams.TYPE_PHONE
){
    /**
     * Held weakly: once this reads null, show and showNotFocus treat the view as never created and
     * build and add a new one.
     */
    private var viewRef: WeakReference<View>? = null
    protected val windowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * True from a show call until the next hide. getAndSet lets exactly one of several calls act
     * on each change. show and showNotFocus share this flag, so whichever runs first wins.
     */
    private val shown = AtomicBoolean(false)

    /**
     * TYPE_PHONE, the default window type, is deprecated. FLAG_NOT_TOUCH_MODAL lets touches
     * outside the window reach the windows behind it, and FLAG_WATCH_OUTSIDE_TOUCH still reports
     * them to this window. The same object goes to createView and then to addView, so a subclass
     * may change size or position in createView before the window is added.
     */
    @Suppress("DEPRECATION")
    private val defaultParams by lazy { WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT, //width
        WindowManager.LayoutParams.WRAP_CONTENT, //height
        windowType,
        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        PixelFormat.TRANSLUCENT) }

    private val notWatchOutsideParams by lazy { WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT, //width
        WindowManager.LayoutParams.WRAP_CONTENT, //height
        windowType,
        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        PixelFormat.TRANSLUCENT) }


    /**
     * Used by showNotFocus: FLAG_NOT_FOCUSABLE keeps this window from taking key focus.
     */
    private val windowNotFocusParams by lazy { WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT, //width
        WindowManager.LayoutParams.WRAP_CONTENT, //height
        windowType,
        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT) }


    /**
     * 悬浮窗View
     */
    val view
        get() = viewRef?.get()

    /**
     * 展示悬浮窗
     */
    fun show(){
        // Params matter only when the view is created; an existing view is just made visible again
        // with the params it was first added with, even if that was by showNotFocus.
        if (!shown.getAndSet(true)){
            Logger.d("$this : will show")
            var view = view
            if (view == null) {
                Logger.d("$this : will create title view $this")
                val inflate = LayoutInflater.from(context)
                view = createView(context, inflate, defaultParams)
                addViewToWindow(view, defaultParams)
                viewRef = WeakReference(view)
            }
            view.visibility = View.VISIBLE
            onViewShown(view)
            Logger.d("$view : onShow >>>> ")
        } else {
            Logger.d("$this : window is show, ignored")
        }
    }

    fun showNotFocus(){
        if (!shown.getAndSet(true)){
            Logger.d("$this : will showNotFocus")
            var view = view
            if (view == null) {
                Logger.d("$this : will create title view showNotFocus $this")
                val inflate = LayoutInflater.from(context)
                view = createView(context, inflate, windowNotFocusParams)
                addViewToWindow(view, windowNotFocusParams)
                viewRef = WeakReference(view)
            }
            view.visibility = View.VISIBLE
            onViewShown(view)
            Logger.d("$view : on ShowNotFocus >>>> ")
        } else {
            Logger.d("$this : window is showNotFocus, ignored")
        }
    }

    /**
     * 隐藏悬浮窗
     */
    fun hide(){
        // Only the call that flips shown from true to false goes on; the view stays in the window
        // and becomes GONE only when the subclass calls onHidden.
        if(shown.getAndSet(false)) {
            Logger.d("$this : will hide view ")
            val view = this.view
            if (view != null) {
                Logger.d("$this :  hiding view ")
                animateHide(view) { view.visibility = View.GONE }
            } else {
                Logger.d("view is release, ignored")
            }
        } else {
            Logger.d("$this : window is hide, ignored")
        }

    }

    /**
     * 释放悬浮窗，窗口将不再显示
     */
    fun dismiss(){
        Logger.d("$this : will dismiss")
        // With no live view, nothing is removed and onDismissed is not called, but viewRef is
        // still cleared; hide runs first, so shown is reset for a later show.
        view?.let {
            hide()
            Logger.d("$this : remove view from window")
            removeViewFromWindow(it)
            onDismissed()
        }
        viewRef = null
    }

    /**
     * Adds only while the app may draw overlays, and keeps the view in MainApplication.views together
     * with the window.
     */
    private fun addViewToWindow(view: View, params: WindowManager.LayoutParams) {
        Logger.i("addSubView canDrawOverlays = "+ OverlayUtil.canDrawOverlays(context))
        if (OverlayUtil.canDrawOverlays(context)) {
            windowManager.addView(view, params)
            MainApplication.views.add(view)
        }
    }

    /**
     * Mirrors addViewToWindow: removal and the views-list cleanup happen only if overlay permission is
     * granted at this moment.
     */
    private fun removeViewFromWindow(view: View) {
        Logger.i("removeView canDrawOverlays = "+OverlayUtil.canDrawOverlays(context))
        if (OverlayUtil.canDrawOverlays(context)) {
            windowManager.removeView(view)
            MainApplication.views.remove(view)
        }
    }

    /**
     * 悬浮窗展开后的动作
     * @param view View
     */
    protected abstract fun onViewShown(view: View)


    /**
     * 获取悬浮窗View
     * @param context Context
     * @return View
     */
    protected abstract fun createView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View

     /**
     * 隐藏悬浮窗
     * @param view View
     * @param onHidden Function0<Unit>
     */
    protected abstract fun animateHide(view: View, onHidden: () -> Unit)


     protected abstract fun onDismissed()
}
