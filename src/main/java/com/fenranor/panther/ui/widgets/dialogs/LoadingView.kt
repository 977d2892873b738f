/*
 * A spinner with a text label. It inflates its layout into itself, spins the image without end and
 * sets the label from the content attribute or from setContent. The animator is created and
 * started in initView, cancelled on detach and started again on reattach.
 */
package com.fenranor.panther.ui.widgets.dialogs

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.fenranor.panther.R
import kotlinx.android.synthetic.main.widget_loading_view.view.*

class LoadingView : LinearLayout {

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    // Set in initView, which every constructor calls, so it is ready before any attach or detach
    // callback.
    private lateinit var mRotationAnimator: ObjectAnimator

    // Sets the text even when it is empty; the label stays visible.
    fun setContent(content: String) {
        contentTextView.text = content
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.widget_loading_view, this, true)

        // One full turn every 1500 ms at constant speed, repeating until cancelled.
        mRotationAnimator = ObjectAnimator.ofFloat(loadingImageView, "rotation", 0f, 360f)
        mRotationAnimator.apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

        startAnimation()

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)

            // Only a non-null attribute replaces the text; without one, the layout's own text
            // stays.
            a.getString(R.styleable.LoadingView_content)?.apply {
                contentTextView.text = this
            }

            a.recycle()
        }
    }

    private fun startAnimation() {
        mRotationAnimator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // isStarted is false after the cancel on detach, so reattaching starts the spin again from
        // 0 degrees.
        if (!mRotationAnimator.isStarted) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        mRotationAnimator.cancel()
        super.onDetachedFromWindow()
    }
}
