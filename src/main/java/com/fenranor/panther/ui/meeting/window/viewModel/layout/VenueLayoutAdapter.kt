package com.fenranor.panther.ui.meeting.window.viewModel.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.module.viewmode.VenueInfo
import com.fenranor.panther.module.viewmode.ViewMode

/**
 * Binds a grid of venue slots in which the size of every tile depends on how many slots the list
 * holds; empty slots show a prompt, and filled ones show the first member's name with a delete
 * button.
 */
class VenueLayoutAdapter(
    private val mContext: Context,
    private val mWidth: Int,
    private val mHeight: Int
) :
    RecyclerView.Adapter<VenueLayoutAdapter.VenueLayoutViewHolder>() {

    //当前选中展示的下标
    var selectedPosition = -1
        private set

    /**
     * Entries may be null; a null entry, or one whose member list is empty, is drawn as an empty
     * slot.
     */
    val venues = ArrayList<VenueInfo?>(1)
    /**
     * Only read when the list holds 13 slots, where "ThirteenL" moves the large tile from position
     * 5 to position 0.
     */
    private var layoutType = "Single"
    private var viewMode = ViewMode.STATIC
    /**
     * Changing the mode does not refresh the list; it takes effect the next time items are bound,
     * for example after setVenues.
     */
    fun setViewMode(viewMode: ViewMode){
        this.viewMode = viewMode
    }

    /**
     * Replaces all slots, clears the highlight and redraws everything, so the tile sizes are
     * recomputed for the new count.
     */
    fun setVenues(data: List<VenueInfo?>) {
        venues.clear()
        venues.addAll(data)
        selectedPosition = -1
        notifyDataSetChanged()
    }

    /**
     * Like setViewMode, this only affects later binds, so call it before setVenues.
     */
    fun setLayoutType(type: String) {
        layoutType = type
    }

    /**
     * Receives the venue whose delete button was tapped, before that slot is emptied.
     */
    private var callback: ((VenueInfo) -> Unit)? = null
    fun setCallback(callback: (VenueInfo) -> Unit) {
        this.callback = callback
    }

    class VenueLayoutViewHolder(itemView: VenueLayoutView) :
        RecyclerView.ViewHolder(itemView) {
        val itemLayout: FrameLayout =
            itemView.findCachedView(R.id.venueItemLayout) as FrameLayout

        val tipView: TextView =
            itemView.findCachedView(R.id.pleaseChooseVenueTip) as TextView

        val infoLayout: RelativeLayout =
            itemView.findCachedView(R.id.venueInfoLayout) as RelativeLayout
        val userNameView: TextView =
            itemView.findCachedView(R.id.venueItemUserNameTextView) as TextView
        val userImageView: ImageView =
            itemView.findCachedView(R.id.venueItemUserImageView) as ImageView
        val deleteLayout: FrameLayout =
            itemView.findCachedView(R.id.venueItemDeleteLayout) as FrameLayout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VenueLayoutViewHolder {
        return VenueLayoutViewHolder(VenueLayoutView(mContext))
    }

    override fun getItemCount(): Int {
        return venues.size
    }

    /**
     * Sizes the tile first, then fills in the content, the name visibility and the highlight
     * colours, so every bind fully resets a recycled holder.
     */
    override fun onBindViewHolder(holder: VenueLayoutViewHolder, position: Int) {
        Logger.log("onBindViewHolder position:$position")
        updateItemSize(holder.itemView as FrameLayout, position)
        val venueInfo = venues[position]
        // The elvis binds tighter than the comparison, so this reads as (size ?: 0) > 0; a first
        // member that is null also counts as empty.
        if (venueInfo?.list?.size ?: 0 > 0 && venueInfo?.list?.get(0) != null
        ) {
            val member = venueInfo.list?.get(0)

            holder.tipView.visibility = View.GONE

            holder.infoLayout.visibility = View.VISIBLE

            holder.deleteLayout.visibility = View.VISIBLE
            holder.userNameView.run {
                text = member?.name
            }

            // The listener keeps the position it was bound with; it reports the venue, then nulls
            // that slot and rebinds it so the tile falls back to the prompt.
            holder.deleteLayout.setOnClickListener {
                venueInfo ?.let {
                    callback?.invoke(venueInfo)

                }
                venues[position] = null
                notifyItemChanged(position)
            }

        } else {
            holder.tipView.visibility = View.VISIBLE

            holder.infoLayout.visibility = View.GONE

            holder.deleteLayout.visibility = View.GONE
        }

        // Names are shown only in STATIC mode, whether or not the slot is filled.
        if(viewMode == ViewMode.STATIC){
        holder.userNameView.visibility = View.VISIBLE
        }else{
            holder.userNameView.visibility = View.GONE
        }

        if (selectedPosition == position) {
            //当前展示的position
            holder.itemLayout.setBackgroundResource(R.drawable.square_blue_line)
            holder.tipView.setTextColor(mContext.getColor(R.color.white))
            holder.userImageView.setImageResource(R.drawable.venue_user_image_selected)
            holder.userNameView.setTextColor(mContext.getColor(R.color.white))
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.square_white_line)
            holder.tipView.setTextColor(mContext.getColor(R.color.venue_content_text_color))
            holder.userImageView.setImageResource(R.drawable.venue_user_image)
            holder.userNameView.setTextColor(mContext.getColor(R.color.venue_content_text_color))
        }

        // A full refresh is needed so the previously highlighted tile is redrawn with the white
        // outline as well as the new one.
        holder.itemView.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    /**
     * Edits the root layout's params in place; a count with no case here (5, 7, 10 and so on)
     * leaves whatever size the recycled view last had.
     */
    private fun updateItemSize(itemView: FrameLayout, position: Int) {
        val frameLayout = itemView.findViewById<FrameLayout>(R.id.venueItemRootLayout)
        val layoutParams = frameLayout.layoutParams
        when (venues.size) {
            //单方格
            1 -> {
                layoutParams.width = mWidth
                layoutParams.height = mHeight
            }
            //双方格  横
            2 -> {
                layoutParams.width = mWidth / 2
                layoutParams.height = mHeight
            }
            //三格 横屏
            3 -> {
                if (position == 0 || position == 1) {
                    layoutParams.width = mWidth / 2
                } else {
                    layoutParams.width = mWidth
                }
                layoutParams.height = mHeight / 2
            }
            //四宫格
            4 -> {
                layoutParams.width = mWidth / 2
                layoutParams.height = mHeight / 2
            }
            // 1 + 5宫格
            6 -> {
                if (position == 0) {
                    layoutParams.width = mWidth / 3 * 2
                    layoutParams.height = mHeight / 3 * 2
                } else {
                    layoutParams.width = mWidth / 3
                    layoutParams.height = mHeight / 3
                }
            }
            // With 1920×1080 the large tile is 960×540, and the other twelve are 480×270 each.
            13 -> {
                var bigPosition = 5
                if (layoutType == "ThirteenL") {
                    bigPosition = 0
                }
                if (position == bigPosition) {
                    layoutParams.width = mWidth / 2
                    layoutParams.height = mHeight / 2
                } else {
                    layoutParams.width = mWidth / 4
                    layoutParams.height = mHeight / 4
                }
            }
            16 -> {
                layoutParams.width = mWidth / 4
                layoutParams.height = mHeight / 4
            }
            // Five columns by four rows: 384×270 at 1920×1080.
            20 -> {
                layoutParams.width = mWidth / 5
                layoutParams.height = mHeight / 4
            }
            9 -> {
                layoutParams.width = mWidth / 3
                layoutParams.height = mHeight / 3
            }
            // Tile 0 covers three quarters in each direction, 1440×810 at 1920×1080, and the other
            // seven are quarter-size tiles.
            8 -> {
                if (position == 0) {
                    layoutParams.width = mWidth / 4 * 3
                    layoutParams.height = mHeight / 4 * 3
                } else {
                    layoutParams.width = mWidth / 4
                    layoutParams.height = mHeight / 4
                }
            }
        }
    }
}
