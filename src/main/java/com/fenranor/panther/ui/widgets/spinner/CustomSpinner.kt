/*
 * A dropdown selector whose clickable header shows the current item's name. The choices appear
 * either inline in a card (mode 0) or in a PopupWindow anchored below the view (any other
 * android:mode value). Both modes use one CustomSpinnerAdapter with this spinner as its listener.
 * A selection therefore sets the header text, collapses the list and then forwards the change to
 * the outside listener. The display mode and popup width must be read from attributes before
 * initView runs, because initView chooses between list setup and popup setup.
 */
package com.fenranor.panther.ui.widgets.spinner

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenranor.panther.R
import com.fenranor.panther.util.getDimenPx

class CustomSpinner : FrameLayout, OnItemChangeListener {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Property initializers run before this constructor body, so the values assigned here are
        // not overwritten by the defaults declared below.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CustomSpinner)
        array?.apply {
            // The mode defaults to the inline list when the attribute is absent; any other value
            // selects popup mode.
            displayMode = getInt(R.styleable.CustomSpinner_android_mode, DISPLAY_MODE_LIST)
            // Stays 0 when popupWidth is not set, and is passed as the PopupWindow's width.
            popupWidth = getDimension(R.styleable.CustomSpinner_popupWidth, 0F).toInt()
            getDimension(R.styleable.CustomSpinner_android_maxHeight, 0F)
        }
        array.recycle()
        initView()
    }

    private var selectedText: AppCompatTextView? = null
    private var displayMode: Int = DISPLAY_MODE_LIST
    private var popupWidth: Int = 0

    private var adapter: CustomSpinnerAdapter? = null
    private var listener: OnItemChangeListener? = null

    /**
     * Assigned only by initPopup, so in list mode only the list branches of isExpanded, expand and
     * collapse are usable.
     */
    private lateinit var mPopupWindow: PopupWindow
    private var popupView: View? = null

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_spinner, this, true).apply {
            findViewById<ConstraintLayout>(R.id.cl_root).apply {
                isFocusable = true
            }
            findViewById<View>(R.id.cv_root)
            selectedText = findViewById(R.id.tv_selected)
            // Tapping the header toggles between expanded and collapsed, using isExpanded for
            // whichever mode is active.
            findViewById<ConstraintLayout>(R.id.cl_root).setOnClickListener {
                if (isExpanded()) {
                    collapse()
                } else {
                    expand()
                }
            }
        }
        // List mode uses the rv_list inside the spinner layout itself; popup mode inflates a
        // separate layout that holds its own rv_list.
        if (displayMode == DISPLAY_MODE_LIST) {
            val list = findViewById<RecyclerView>(R.id.rv_list)
            setupList(list)
        } else {
            initPopup()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    private fun initPopup() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflate the popup layout
        popupView = inflater.inflate(R.layout.layout_spinner_popup, null)
        val list = popupView?.findViewById<RecyclerView>(R.id.rv_list)
        setupList(list)

        // Creating the PopupWindow
        mPopupWindow = PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        mPopupWindow.setBackgroundDrawable(context.getDrawable(R.drawable.custom_select_dialog_bg))
        mPopupWindow.isOutsideTouchable = false
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupList(list: RecyclerView?) {
        // Each call replaces the adapter field with a new adapter; initView calls this once, for
        // whichever RecyclerView the mode provides.
        adapter = CustomSpinnerAdapter().apply {
            setItemSelectedListener(this@CustomSpinner)
            // Stable ids are the item positions, as defined by the adapter's getItemId.
            setHasStableIds(true)
        }

        list?.apply {
            setAdapter(this@CustomSpinner.adapter)
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    /**
     * In list mode, expanded means the card is visible; in popup mode, it means the popup is
     * showing.
     */
    fun isExpanded(): Boolean {
        return if (displayMode == DISPLAY_MODE_LIST) {
            findViewById<CardView>(R.id.cv_root).visibility == View.VISIBLE
        } else {
            mPopupWindow.isShowing
        }
    }

    fun setOnItemSelectedListener(l: OnItemChangeListener) {
        listener = l
    }

    fun setData(list: List<SpinnerItemBean>) {
        adapter?.setItems(list)
    }

    fun selectItem(pos: Int, isClick: Boolean) {
        adapter?.selectItem(pos, isClick)
    }

    fun expand() {
        // Nothing happens without an adapter or with an empty item list, so an empty dropdown
        // never opens.
        if ((adapter ?: return).getItems().size <= 0) {
            return
        }
        if (displayMode == DISPLAY_MODE_LIST) {
            // The card becomes visible on a later main-thread message, so isExpanded still returns
            // false until that message runs.
            post {
                findViewById<CardView>(R.id.cv_root).visibility = View.VISIBLE
            }
        } else {
            showPopupBelow(this)
        }
    }

    fun showPopupBelow(pView: View) {
        mPopupWindow.update()
        val viewPositionOnScreen = IntArray(2)
        pView.getLocationOnScreen(viewPositionOnScreen)
        // Drops the popup under pView with no horizontal offset and a vertical gap of
        // view_margin_4dp.
        mPopupWindow.showAsDropDown(
            pView,
            0,
            pView.context.getDimenPx(R.dimen.view_margin_4dp)
        )
    }

    fun collapse() {
        if (displayMode == DISPLAY_MODE_LIST) {
            findViewById<CardView>(R.id.cv_root).visibility = View.GONE
        } else {
            mPopupWindow.dismiss()
        }
    }

    /**
     * The adapter calls this for each newly checked item; isClick is true for a row tap and
     * otherwise carries the flag given to selectItem.
     */
    override fun onItemChanged(
        pos: Int,
        data: SpinnerItemBean,
        isClick: Boolean
    ) {
        selectedText?.text = data.getName()
        collapse()
        listener?.onItemChanged(pos, data, isClick)
    }

    /**
     * Disabled look: grey text, hidden arrow, closed list and a header that is neither clickable
     * nor focusable; enable restores all of these except the text content.
     */
    fun setDisabledText(content: String) {
        selectedText?.setTextColor(ContextCompat.getColor(context, R.color.video_grey_51))
        selectedText?.text = content
        findViewById<AppCompatImageView>(R.id.img_arrow)?.apply {
            visibility = View.INVISIBLE
        }
        collapse()
        findViewById<ConstraintLayout>(R.id.cl_root).apply {
            isClickable = false
            isFocusable = false
        }
    }

    fun enable() {
        findViewById<ConstraintLayout>(R.id.cl_root).apply {
            isClickable = true
            isFocusable = true
        }
        findViewById<AppCompatImageView>(R.id.img_arrow)?.apply {
            visibility = View.VISIBLE
        }
        selectedText?.setTextColor(ContextCompat.getColor(context, R.color.base_font_000000))
    }

    /**
     * Closing the list or dismissing the popup here keeps the popup from staying on screen after
     * the spinner leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        collapse()
    }

    companion object {
        const val DISPLAY_MODE_LIST = 0
    }


}
