/*
 * A row of up to ten text cells inflated from layout_item_quality into this LinearLayout. Each
 * setter fills one cell and makes it visible, and two bulk setters change the row background and
 * the colour of every cell. All three constructors inflate the same layout with this as the
 * parent, so the child views exist before any setter can run. Views are looked up by id on every
 * call rather than kept in fields.
 */
package com.fenranor.panther.ui.meeting.window.quality

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenranor.panther.R

class QualityItemView : LinearLayout {

    /**
     * Constructor for creating the row in code; inflating with this as the root attaches the
     * layout's views as children of this view.
     */
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_item_quality, this)
    }

    /**
     * Constructor used when the row is inflated from XML, so attributes reach the LinearLayout.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_item_quality, this)
    }

    /**
     * Passes the default style attribute through to LinearLayout before inflating the same layout.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttrs: Int) :
            super(context, attrs, defStyleAttrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_item_quality, this)
    }

    /**
     * Colours the inner qualityItemLayout, not this LinearLayout itself.
     */
    fun setLayoutBackgroundColor(color: Int) {
        findViewById<RelativeLayout>(R.id.qualityItemLayout).setBackgroundColor(color)
    }

    /**
     * All ten cells get the colour, hidden ones included, so a cell made visible later already
     * matches.
     */
    fun setTextColor(color: Int) {
        findViewById<TextView>(R.id.itemOneTextView).setTextColor(color)
        findViewById<TextView>(R.id.itemTwoTextView).setTextColor(color)
        findViewById<TextView>(R.id.itemThreeTextView).setTextColor(color)
        findViewById<TextView>(R.id.itemFourTextView).setTextColor(color)
        findViewById<TextView>(R.id.itemFiveTextView).setTextColor(color)
        findViewById<TextView>(R.id.itemSixTextView).setTextColor(color)
        findViewById<TextView>(R.id.itemSevenTextView).setTextColor(color)
        findViewById<TextView>(R.id.itemEightTextView).setTextColor(color)
        findViewById<TextView>(R.id.itemNineTextView).setTextColor(color)
        findViewById<TextView>(R.id.itemTenTextView).setTextColor(color)
    }

    /**
     * Nothing in this class hides a cell again, so once a cell is shown through its setter it
     * stays visible.
     */
    public fun setItemOneText(text: String) {
        // Each findViewById call searches the view tree again; the two calls here both resolve to
        // the same TextView.
        findViewById<TextView>(R.id.itemOneTextView).text = text
        findViewById<TextView>(R.id.itemOneTextView).visibility = View.VISIBLE
    }

    public fun setItemTwoText(text: String) {
        findViewById<TextView>(R.id.itemTwoTextView).text = text
        findViewById<TextView>(R.id.itemTwoTextView).visibility = View.VISIBLE
    }

    public fun setItemThreeText(text: String) {
        findViewById<TextView>(R.id.itemThreeTextView).text = text
        findViewById<TextView>(R.id.itemThreeTextView).visibility = View.VISIBLE
    }

    public fun setItemFourText(text: String) {
        findViewById<TextView>(R.id.itemFourTextView).text = text
        findViewById<TextView>(R.id.itemFourTextView).visibility = View.VISIBLE
    }

    public fun setItemFiveText(text: String) {
        findViewById<TextView>(R.id.itemFiveTextView).text = text
        findViewById<TextView>(R.id.itemFiveTextView).visibility = View.VISIBLE
    }

    public fun setItemSixText(text: String) {
        findViewById<TextView>(R.id.itemSixTextView).text = text
        findViewById<TextView>(R.id.itemSixTextView).visibility = View.VISIBLE
    }

    public fun setItemSevenText(text: String) {
        findViewById<TextView>(R.id.itemSevenTextView).text = text
        findViewById<TextView>(R.id.itemSevenTextView).visibility = View.VISIBLE
    }

    public fun setItemEightText(text: String) {
        findViewById<TextView>(R.id.itemEightTextView).text = text
        findViewById<TextView>(R.id.itemEightTextView).visibility = View.VISIBLE
    }

    public fun setItemNineText(text: String) {
        findViewById<TextView>(R.id.itemNineTextView).text = text
        findViewById<TextView>(R.id.itemNineTextView).visibility = View.VISIBLE
    }

    /**
     * itemTenTextView is the last cell; setTextColor covers it along with the other nine.
     */
    public fun setItemTenText(text: String) {
        findViewById<TextView>(R.id.itemTenTextView).text = text
        findViewById<TextView>(R.id.itemTenTextView).visibility = View.VISIBLE
    }
}
