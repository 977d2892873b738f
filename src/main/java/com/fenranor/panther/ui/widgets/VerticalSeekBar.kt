/*
 * Makes a seek bar work standing upright, at a rotation of 90 or 270 degrees, with two code paths
 * chosen by isRunningInApp. In the running app the view measures, draws and handles touch as a
 * normal horizontal seek bar, and only asks its parent RotatableSeekBarLayout to refresh when the
 * angle changes. In the layout editor it rotates itself: it swaps measure specs and sizes, rotates
 * the canvas and maps touch Y to progress. Progress set from touch or keys goes through
 * setProgressFromUser, which calls ProgressBar's two-argument setProgress by reflection and then
 * re-runs the size handling.
 */
package com.fenranor.panther.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.view.ViewCompat
import com.fenranor.panther.R
import com.fenranor.panther.util.AnalyticsHelper
import java.lang.reflect.Method

class VerticalSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs) {

    /**
     * Used only by the editor-mode touch path, from ACTION_DOWN until ACTION_UP or ACTION_CANCEL;
     * MOVE events are ignored while it is false.
     */
    private var tracking = false
    /**
     * Cached reflective handle. It stays null if the lookup fails, so the lookup is tried again on
     * every progress change made from touch or keys.
     */
    private var setProgressMethod: Method? = null
    /**
     * Always 90 or 270; 90 stays when XML gives no valid angle.
     */
    private var currentAngle = 90

    /**
     * Any angle but 90 or 270 throws IllegalArgumentException, and setting the current angle does
     * nothing. In the app the parent wrapper is asked to refresh, since this view does not rotate
     * itself there; in edit mode a plain relayout is enough because onMeasure and onDraw apply the
     * angle.
     */
    var rotationAngle: Int
        get() = currentAngle
        set(angle) {
            if (!isValidAngle(angle)) {
                throw IllegalArgumentException("Invalid angle specified :$angle")
            }

            if (currentAngle == angle) {
                return
            }

            currentAngle = angle
            if (isRunningInApp()) {
                this.wrapper?.refreshLayout()
            } else {
                requestLayout()
            }
        }

    /**
     * Null when the parent is not a RotatableSeekBarLayout, and then an angle change in the app
     * triggers no relayout.
     */
    private val wrapper: RotatableSeekBarLayout?
        get() = parent as? RotatableSeekBarLayout

    init {
        initAttributes(context, attrs, 0, 0)
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        // Forced to LTR so that an RTL layout does not mirror the bar, which would swap the ends
        // of the rotated track.
        ViewCompat.setLayoutDirection(this, ViewCompat.LAYOUT_DIRECTION_LTR)
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.VerticalSeekBar, defStyle, defStyleRes)

            // first attribute of the VerticalSeekBar styleable: the rotation angle
            val angle = typedArray.getInteger(0, 0)
            // An out-of-range value in XML, such as 180, is ignored and the default 90 stays.
            if (isValidAngle(angle)) {
                currentAngle = angle
            }

            typedArray.recycle()
        }
    }

    override fun setThumb(thumb: Drawable) {
        super.setThumb(thumb)
        // Clears the thumb offset that the superclass sets from the new drawable.
        setThumbOffset(0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The app keeps the stock touch handling; edit mode uses the manual Y-based mapping below.
        return if (isRunningInApp()) handleSuperTouch(event) else handleTouch(event)
    }

    private fun handleTouch(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                startTracking()
                updateProgressFromTouch(event)
                // Keeps ancestors such as scroll containers from taking over the drag while the
                // thumb is held.
                setParentTouchIntercept(true)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> if (tracking) {
                updateProgressFromTouch(event)
            }
            MotionEvent.ACTION_CANCEL -> {
                if (tracking) {
                    stopTracking()
                    isPressed = false
                }
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                if (tracking) {
                    updateProgressFromTouch(event)
                    stopTracking()
                    isPressed = false
                } else {
                    startTracking()
                    updateProgressFromTouch(event)
                    stopTracking()
                    setParentTouchIntercept(false)
                }
                invalidate()
            }
        }

        // Every event is consumed while the bar is enabled, including actions not handled above.
        return true
    }

    private fun handleSuperTouch(event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(event)
        // Interception is changed only when the superclass accepted the event, so a rejected event
        // leaves the parent's interception as it was.
        if (handled) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> setParentTouchIntercept(true)
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> setParentTouchIntercept(false)
            }
        }
        return handled
    }

    /**
     * The bar is drawn rotated, so its height is the track length and its left and right padding
     * become the ends of the track. Example: height 200, padding 10 on each side, available 180,
     * max 100. Touch y 40 at 90° gives 30, scale 30/180, progress 16. At 270° it gives 200-10-40 =
     * 150, scale 0.83, progress 83. Positions before the start clamp to 0 and positions past the
     * end to max; zero available length gives 0.
     */
    private fun updateProgressFromTouch(event: MotionEvent) {
        val paddingLeft = super.getPaddingLeft()
        val paddingRight = super.getPaddingRight()
        val height = height
        val available = height - paddingLeft - paddingRight
        val y = event.y.toInt()
        var touchProgress = 0f

        when (rotationAngle) {
            90 -> touchProgress = (y - paddingLeft).toFloat()
            270 -> touchProgress = (height - paddingLeft - y).toFloat()
        }

        val scale: Float = if (touchProgress < 0 || available == 0) {
            0f
        } else if (touchProgress > available) {
            1f
        } else {
            touchProgress / available.toFloat()
        }

        val newProgress = max * scale
        setProgressFromUser(newProgress.toInt(), true)
    }

    private fun setParentTouchIntercept(active: Boolean) {
        parent?.requestDisallowInterceptTouchEvent(active)
    }

    private fun startTracking() {
        tracking = true
    }

    private fun stopTracking() {
        tracking = false
    }

    /**
     * Up and down step by keyProgressIncrement in the direction that fits the rotation; left and
     * right return unhandled without reaching the superclass. Example at 90° with progress 5,
     * increment 10 and max 100: DOWN gives 15. UP would give -5, which is outside 0..max and is
     * dropped, yet the key still counts as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (isEnabled) {
            var direction = 0
            var handled = false


                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        direction = if (rotationAngle == 270) 1 else -1
                        handled = true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        direction = if (rotationAngle == 90) 1 else -1
                        handled = true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT,
                    KeyEvent.KEYCODE_DPAD_RIGHT -> return false
                }


            if (handled) {
                val increment = keyProgressIncrement
                var newProgress = progress + increment * direction
                if (newProgress in 0..max) {
                    setProgressFromUser(newProgress, true)
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        if (!isRunningInApp()) {
            refreshProgressLayout()
        }
    }

    /**
     * Looks up ProgressBar's declared setProgress(int, boolean) once and caches it, then calls it
     * with both arguments. Lookup and call failures go to AnalyticsHelper, and a failed call
     * leaves that update unapplied. If the method is missing, the public one-argument setter is
     * used. The refresh at the end runs in both modes, unlike in setProgress.
     */
    private fun setProgressFromUser(progressValue: Int, fromUser: Boolean) {
        synchronized(this) {
            if (setProgressMethod == null) {
                try {
                    val setProgressMethod = ProgressBar::class.java.getDeclaredMethod(
                            "setProgress",
                            Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType
                    )

                    // setAccessible lets invoke run even if the method is not public.
                    setProgressMethod.isAccessible = true
                    this@VerticalSeekBar.setProgressMethod = setProgressMethod
                } catch (e: NoSuchMethodException) {
                    AnalyticsHelper.recordCustomException(e)
                }
            }

            if (setProgressMethod != null) {
                try {
                    setProgressMethod!!.invoke(this@VerticalSeekBar, progressValue, fromUser)
                } catch (e: Exception) {
                    AnalyticsHelper.recordCustomException(e)
                }

            } else {
                super.setProgress(progressValue)
            }

            refreshProgressLayout()
        }
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isRunningInApp()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        super.onMeasure(heightMeasureSpec, widthMeasureSpec)

        val params = layoutParams
        if (isInEditMode && params != null && params.height >= 0) {
            setMeasuredDimension(super.getMeasuredHeight(), params.height)
        } else {
            setMeasuredDimension(super.getMeasuredHeight(), super.getMeasuredWidth())
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (isRunningInApp()) {
            super.onSizeChanged(w, h, oldw, oldh)
        } else {
            // Sizes are passed swapped in edit mode so that the superclass lays out its track
            // along the view's height.
            super.onSizeChanged(h, w, oldh, oldw)
        }
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        if (!isRunningInApp()) {
            // Rotating about the top-left corner moves the drawing out of the view, and each
            // translate brings it back into bounds. The two angles make the track run in opposite
            // vertical directions.
            when (rotationAngle) {
                90 -> {
                    canvas.rotate(90f)
                    canvas.translate(0f, -super.getWidth().toFloat())
                }
                270 -> {
                    canvas.rotate(-90f)
                    canvas.translate(-super.getHeight().toFloat(), 0f)
                }
            }
        }

        super.onDraw(canvas)
    }

    private fun refreshProgressLayout() {
        // Passes the current size back through onSizeChanged, swapped in edit mode by the
        // override, so the superclass's size handling runs again after a progress change.
        onSizeChanged(super.getWidth(), super.getHeight(), 0, 0)
    }

    /**
     * True outside the layout editor; it picks between the stock path and the self-rotating path
     * throughout the class.
     */
    fun isRunningInApp(): Boolean = !isInEditMode


    companion object {
        private fun isValidAngle(angle: Int): Boolean {
            return angle == 90 || angle == 270
        }
    }
}
