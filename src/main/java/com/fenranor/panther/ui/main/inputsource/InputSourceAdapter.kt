/*
 * Displays a list of InputSource entries in a RecyclerView. Each row is an InputSourceItemView
 * that shows the source id and an icon chosen by source type. Tapping a row forwards that id to
 * the registered InputSourceCallback. setItems replaces the whole list and redraws every row.
 */
package com.fenranor.panther.ui.main.inputsource

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrebex.maxhub.mau.hal.api.entity.InputSource
import com.fenranor.panther.R

class InputSourceAdapter: RecyclerView.Adapter<InputSourceAdapter.InputSourceViewHolder>() {
    /**
     * Adapter-owned list that setItems refills, so later changes to the caller's list reach the
     * rows only through another setItems call.
     */
    private val mData: ArrayList<InputSource>

    /**
     * Null until setListener is called, and taps do nothing while it stays null.
     */
    private var listener: InputSourceCallback? = null

    init {
        mData = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InputSourceViewHolder {
        val inputSourceItemView = InputSourceItemView(parent.context)
        return InputSourceViewHolder(inputSourceItemView)
    }

    fun setItems(list: List<InputSource>) {
        mData.clear()
        mData.addAll(list)
        // Full refresh without diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun setListener(listener: InputSourceCallback) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return mData.size
    }



    override fun onBindViewHolder(holder: InputSourceViewHolder, position: Int) {
        val inputSource = mData[position]
        val view = holder.itemView
        val textView = view.findViewById<TextView>(R.id.inputSourceName)
        textView.text = inputSource.getId()

        // Default icon, kept for any type that the when below does not match.
        var iconRes = R.drawable.ic_inputsource_hdmi;

        // Source type 9 gets its own icon, every other type the default one
        when(inputSource.getType()){
            2 -> {
                iconRes = R.drawable.ic_inputsource_hdmi
            }
            9 -> {
                iconRes = R.drawable.ic_inputsource_typec
            }
        }


        val icon = view.findViewById<ImageView>(R.id.inputSourceIcon)
        icon.setImageResource(iconRes)

        // The click handler captures this position's inputSource, so a recycled row gets a new
        // handler on each bind.
        view?.setOnClickListener {
            listener?.onSourceSelected(inputSource.getId())
        }
    }

    class InputSourceViewHolder(itemView: InputSourceItemView) : RecyclerView.ViewHolder(itemView)
}
