/*
 * Places a WebView beside a custom vertical scrollbar and keeps the two in step. The layout is
 * horizontal: the WebView takes the remaining width, followed by two VerticalSeekBar instances,
 * each in its own RotatableSeekBarLayout, and at most one of them is visible depending on WebView
 * focus and load state. Scrolling the WebView sets the bars' max and progress from the scaled
 * content height, and dragging a bar scrolls the WebView. The shared seekBarTracking flag keeps
 * the two directions from feeding each other.
 */
package com.fenranor.panther.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.fenranor.panther.R

class WebViewWithCustomScrollbar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): LinearLayout(context, attrs, defStyle) {

    /**
     * Exposed to callers, but its scroll listener, chrome client and focus listener are set here,
     * and replacing them breaks the scrollbar sync.
     */
    val webView = WebView(context)
    /**
     * Shown when the WebView lacks focus.
     */
    private val verticalSeekBar = VerticalSeekBar(context)
    /**
     * Shown while the WebView has focus; it shares max and progress with the other bar.
     */
    private val secondarySeekBar = VerticalSeekBar(context)
    private val primaryWrapper = RotatableSeekBarLayout(context)
    private val secondaryWrapper = RotatableSeekBarLayout(context)

    /**
     * True only while the user drags either bar. It lets drags scroll the page and stops scroll
     * events from setting progress.
     */
    private var seekBarTracking = false
    /**
     * False until loading reaches 100, so drags before that do not scroll.
     */
    private var pageLoaded = false
    /**
     * Page height in screen pixels: the WebView content height times its scale.
     */
    private var contentHeight = 0f

    init {
        this.orientation = HORIZONTAL
        setupWebView()
        attachSeekBar(verticalSeekBar, primaryWrapper, ContextCompat.getDrawable(context, R.drawable.shape_webview_scollerbar_thumb_normal))
        attachSeekBar(secondarySeekBar, secondaryWrapper, ContextCompat.getDrawable(context, R.drawable.shape_webview_scollerbar_thumb_checked))
    }

    private fun attachSeekBar(seekBar: VerticalSeekBar, seekWrapper: RotatableSeekBarLayout, thumbDrawable: Drawable?){
        // Neither bar can take focus away from the WebView, whose focus decides which bar is
        // shown. A missing thumb drawable throws at the !! below.
        seekBar.isFocusableInTouchMode = false
        seekBar.isFocusable = false
        seekBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.bg_webview_scrollbar)
        seekBar.setThumb(thumbDrawable!!)
        seekWrapper.addView(seekBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        seekBar.background = null
        seekBar.setThumbOffset(0)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Also fires for changes made from code, so only progress during a user drag on a
            // loaded page scrolls the WebView.
            override fun onProgressChanged(seekBar1: SeekBar, progress: Int, fromUser: Boolean) {
                if (pageLoaded && seekBarTracking) {
                    scrollWebView(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekBarTracking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekBarTracking = false
            }
        })
        this.addView(seekWrapper, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        seekWrapper.setPadding(0, 0, 0, 0)
    }

    private fun setupWebView() {
        webView.isVerticalScrollBarEnabled = false
        webView.overScrollMode = OVER_SCROLL_NEVER
        val webSettings = webView.settings
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.setPadding(0, 0, 0, 0)

        webView.setOnScrollChangeListener(object : OnScrollChangeListener {
            override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Recomputed before the tracking check, so a drag in progress still uses the
                // latest height.
                contentHeight = webView.contentHeight * webView.scale

                if (seekBarTracking) {
                    return
                }
                // Progress is scrollY scaled by 1 + viewHeight/contentHeight. Example:
                // contentHeight 2000, height 500 and scrollY 1000 give 1000 + 500000/2000 = 1250,
                // with max 2000.
                val newProgress = v.scrollY + (v.scrollY * v.height).toDouble() / contentHeight
                val progressMax = contentHeight.toInt()
                // Max is written only when the scaled height changes.
                if (seekBarMax != progressMax) {
                    seekBarMax = progressMax
                }
                setSeekBarProgress(newProgress.toInt())
            }
        })

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At full load the bar for the current focus appears. Any other load progress
                // hides both bars, the primary one INVISIBLE so that it still takes its width.
                if (newProgress == 100) {
                    pageLoaded = true
                    contentHeight = webView.contentHeight * webView.scale
                    updateWrapperVisibility(webView.isFocused)
                } else {
                    pageLoaded = false
                    updateWrapperVisibility(null)
                }
            }
        }

        webView.setOnFocusChangeListener { v, hasFocus -> updateWrapperVisibility(hasFocus) }

        val params = LayoutParams(0, LayoutParams.MATCH_PARENT)
        params.apply {
            weight = 1f
            topMargin = 0
            bottomMargin = 0
            leftMargin = 0
            rightMargin = 0
        }

        this.addView(webView, params)
    }

    /**
     * Null means loading: no bar is shown, but the primary keeps its space, so the WebView width
     * matches the width it has with the primary shown.
     */
    private fun updateWrapperVisibility(webViewFocus: Boolean?) {
        if (webViewFocus == null) {
            this.secondaryWrapper.visibility = View.GONE
            this.primaryWrapper.visibility = View.INVISIBLE
        } else if (webViewFocus) {
            this.secondaryWrapper.visibility = View.VISIBLE
            this.primaryWrapper.visibility = View.GONE
        } else {
            this.secondaryWrapper.visibility = View.GONE
            this.primaryWrapper.visibility = View.VISIBLE
        }
    }

    /**
     * Inverse of the scroll mapping: pos = progress / (1 + height/contentHeight). With height 500
     * and contentHeight 2000, progress 1250 scrolls to 1250 / 1.25 = 1000. Nothing happens while
     * the content height is zero or less.
     */
    private fun scrollWebView(progress: Int) {
        if (contentHeight <= 0) {
            return
        }
        val pos = progress / (1 + webView.height / contentHeight)
        webView.scrollTo(0, pos.toInt())
    }

    /**
     * Reads from the secondary bar; writes keep both bars equal.
     */
    private var seekBarMax: Int
        get() = this.secondarySeekBar.max
        set(progressMax) {
            verticalSeekBar.max = progressMax
            secondarySeekBar.max = progressMax
        }

    /**
     * Both bars are updated, so the hidden one is already in place when focus switches.
     */
    private fun setSeekBarProgress(progress: Int) {
        verticalSeekBar.progress = progress
        secondarySeekBar.progress = progress
    }
}
