/*
 * Lays out the first child when it is a VerticalSeekBar, either upright or turned by 90 or 270
 * degrees to fit this FrameLayout. onMeasure gives wrap_content sizing when the width spec is not
 * exact, and swaps the child's axes when rotated. onSizeChanged then takes one of two paths. The
 * normal path centres the child through its left margin. The rotated path measures the child with
 * swapped specs and then calls applyRotation to set the pivot, rotation and translation. All state
 * lives on the child (layout params, measured size, view transforms), and childSeekBar is re-read
 * on every call.
 */
package com.fenranor.panther.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import kotlin.math.max

class RotatableSeekBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The upright or rotated path is chosen again on every size change, and both paths call super
     * only after adjusting the child.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (isRotated) {
            layoutSeekBarRotated(w, h, oldw, oldh)
        } else {
            layoutSeekBarNormal(w, h, oldw, oldh)
        }
    }

    /** Manual layout.  */
    private fun layoutSeekBarNormal(w: Int, h: Int, oldw: Int, oldh: Int) {
        val seekBar = childSeekBar
        if (seekBar != null) {
            val pHorizontal = paddingLeft + paddingRight
            val pVertical = paddingTop + paddingBottom

            // 1.  Measure using hint: width = WRAP_CONTENT, height = our height.
            var lp: FrameLayout.LayoutParams = seekBar.layoutParams as FrameLayout.LayoutParams

            lp.width = LayoutParams.WRAP_CONTENT
            // max(0, ...) keeps the size non-negative when the padding is larger than the view.
            lp.height = max(0, h - pVertical)
            seekBar.layoutParams = lp
            // This unconstrained pass yields the child's natural width, mw, which the margin below
            // uses even after the constrained pass.
            seekBar.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
            val mw= seekBar.measuredWidth

            // 2.  Measure with proper width spec, and our height.
            seekBar.measure(
                MeasureSpec.makeMeasureSpec(max(0, w - pHorizontal), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(max(0, h - pVertical), MeasureSpec.EXACTLY)
            )

            // 3. Position using Gravity LEFT + TOP, centered horizontally by the left margin.
            lp.gravity = Gravity.LEFT or Gravity.TOP
            // Example: w = 300, padding 10 + 10, mw = 200 gives (280 - 200) / 2 = 40 px; an mw
            // wider than the inner width makes the margin negative.
            lp.leftMargin = (max(0, w - pHorizontal) - mw) / 2
            // Setting layoutParams again requests a layout, so the new gravity and margin take
            // effect.
            seekBar.layoutParams = lp
        }

        super.onSizeChanged(w, h, oldw, oldh)
    }

    /** Manual layout.  */
    private fun layoutSeekBarRotated(w: Int, h: Int, oldw: Int, oldh: Int) {
        val seekBar = childSeekBar
        if (seekBar != null) {
            val pHorizontal = paddingLeft + paddingRight
            val pVertical = paddingTop + paddingBottom

            // The child is drawn sideways, so its width gets our inner height exactly and its
            // height at most our inner width; for example w = 100 and h = 400 give a child 400
            // wide and at most 100 tall. applyRotation reads these measured sizes.
            seekBar.measure(
                MeasureSpec.makeMeasureSpec(max(0, h - pVertical), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(max(0, w - pHorizontal), MeasureSpec.AT_MOST)
            )
        }

        applyRotation(w, h)

        super.onSizeChanged(w, h, oldw, oldh)
    }

    // Attempt to implement wrap_content. onSizeChanged() will use what we set here.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val seekBar = childSeekBar
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        // With an EXACTLY width, FrameLayout's own measuring is used, even when the child is
        // rotated.
        if (seekBar != null && widthSpecMode != MeasureSpec.EXACTLY) {
            val pHorizontal = paddingLeft + paddingRight
            val pVertical = paddingTop + paddingBottom

            // The caller's spec modes are kept, and only the sizes shrink by the padding.
            val wms = MeasureSpec.makeMeasureSpec(max(0, widthSpecSize - pHorizontal), widthSpecMode)
            val hms = MeasureSpec.makeMeasureSpec(max(0, heightSpecSize - pVertical), heightSpecMode)

            val width: Int
            val height: Int
            if (isRotated) {
                // When rotated, the specs and the measured sizes are both swapped: a child
                // measuring 400 x 48 asks for a width of 48 plus padding and a height of 400 plus
                // padding.
                seekBar.measure(hms, wms)
                width = seekBar.measuredHeight
                height = seekBar.measuredWidth
            } else {
                seekBar.measure(wms, hms)
                width = seekBar.measuredWidth
                height = seekBar.measuredHeight
            }

            // resolveSizeAndState caps the desired size at the spec size under AT_MOST, takes the
            // spec size under EXACTLY, and keeps the desired size under UNSPECIFIED.
            val calculatedWidth = resolveSizeAndState(width + pHorizontal, widthMeasureSpec, 0)
            val calculatedHeight = resolveSizeAndState(height + pVertical, heightMeasureSpec, 0)

            setMeasuredDimension(calculatedWidth, calculatedHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /** Reposition the child view.  */
    fun refreshLayout() {
        // Uses the current width and height and does not remeasure. Before the first layout both
        // are 0, so the child's layout width becomes 0.
        applyRotation(this.width, this.height)
    }

    /** Position or rotate the child view.  */
    private fun applyRotation(w: Int, h: Int) {
        val seekBar = childSeekBar
        if (seekBar != null) {
            val isLTR = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR
            val rotationAngle = seekBar.rotationAngle
            val measuredWidth = seekBar.measuredWidth
            val measuredHeight = seekBar.measuredHeight
            val pHorizontal = paddingLeft + paddingRight
            val pVertical = paddingTop + paddingBottom

            // Half the inner width left beside the bar's thickness: an inner width of 100 and
            // measuredHeight 48 give space = 26, which centres the turned bar.
            val space = (max(0, w - pHorizontal) - measuredHeight) * 0.5f
            val lp = seekBar.layoutParams
            // The child's long axis gets the inner height so that, once turned, it spans our
            // height; the reassignment also requests a new layout.
            lp.width = max(0, h - pVertical)
            lp.height =  LayoutParams.WRAP_CONTENT
            seekBar.layoutParams = lp

            // The pivot is the bar's top-left corner in LTR and its far end, at the inner height,
            // in RTL, so each direction needs its own translations.
            seekBar.pivotX = if (isLTR) 0.0f else max(
                0,
                h - pVertical
            ).toFloat()
            seekBar.pivotY = 0.0f
            // Only 90 and 270 are handled; any other angle leaves rotation and translation as they
            // were.
            when (rotationAngle) {
                90 -> {
                    seekBar.rotation = 90.0f
                    if (isLTR) {
                        // Turning 90 degrees about the top-left corner swings the bar into
                        // negative x, so shifting right by its thickness plus space brings it back
                        // and centres it (48 + 26 = 74).
                        seekBar.translationX = measuredHeight + space
                        seekBar.translationY = 0.0f
                    } else {
                        seekBar.translationX = -space
                        seekBar.translationY = measuredWidth.toFloat()
                    }
                }

                270 -> {
                    seekBar.rotation = 270.0f
                    if (isLTR) {
                        // Turning 270 degrees about the top-left corner lifts the bar above the
                        // top edge, so shifting down by its length brings it back.
                        seekBar.translationX = space
                        seekBar.translationY = measuredWidth.toFloat()
                    } else {
                        seekBar.translationX = -(measuredHeight + space)
                        seekBar.translationY = 0.0f
                    }
                }
            }
        }
    }

    /**
     * Only index 0 is looked at. With no children, or a first child of another type, this is null
     * and every layout method falls through to the default behaviour.
     */
    private val childSeekBar: VerticalSeekBar?
        /** Implementation assumes only one child: the enclosed VerticalSeekBar.  */
        get() {
            val seekBar = if (childCount > 0) this.getChildAt(0) else null
            return seekBar as? VerticalSeekBar
        }

    private val isRotated: Boolean
        /** Shortcut fetch rotation state of child view.  */
        get() {
            val seekBar = childSeekBar
            // False without a seek bar; otherwise the child's isRunningInApp() alone decides the
            // rotated path.
            return if (seekBar != null) seekBar.isRunningInApp() else false
        }
}
