/*
 * A compact spinner whose label is shown only when there is text. It reads the same content
 * attribute as LoadingView and spins its image with an endless linear animator started at
 * construction. It stops that animator when the view leaves a window and starts it again on
 * return. setContent and the attribute path follow the same rule: empty or missing text hides the
 * label with GONE, so it takes no space.
 */
package com.fenranor.panther.ui.widgets.dialogs

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.fenranor.panther.R
import kotlinx.android.synthetic.main.widget_small_loading_view.view.*

class SmallLoadingView : LinearLayout {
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

    private lateinit var mRotationAnimator: ObjectAnimator

    fun setContent(content: String) {
        // Empty text hides the label, while any other text is shown, for example "Loading".
        if (content.isNotEmpty()) {
            contentTextView.text = content
            contentTextView.visibility = View.VISIBLE
        } else {
            contentTextView.visibility = View.GONE
        }
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.widget_small_loading_view, this, true)

        // 1500 ms per full turn, linear, repeating until cancelled.
        mRotationAnimator = ObjectAnimator.ofFloat(loadingImageView, "rotation", 0f, 360f)
        mRotationAnimator.apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

        startAnimation()

        if (attrs != null) {
            // Uses the LoadingView styleable, so both views take the same content attribute in
            // XML.
            val a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)

            val content = a.getString(R.styleable.LoadingView_content)
            // Treats null and empty alike, so a missing attribute also hides the label.
            if (content.isNullOrEmpty()) {
                contentTextView.visibility = View.GONE
            } else {
                contentTextView.text = content
                contentTextView.visibility = View.VISIBLE
            }

            a.recycle()
        }
    }

    private fun startAnimation() {
        mRotationAnimator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts the spin again after a detach cancelled it; skipped while it is still running
        // from construction.
        if (!mRotationAnimator.isStarted) startAnimation()
    }

    override fun onDetachedFromWindow() {
        // Cancels before super, so the animator stops before the view leaves the window.
        mRotationAnimator.cancel()
        super.onDetachedFromWindow()
    }
}
