/*
 * Lets the user pick a meeting view mode (static, scroll or speaker), a venue grid layout type,
 * voice control and a scroll interval, and assign participants to grid slots before passing the
 * result to a delegate. bindViews inflates the layout and wires every control. The choices live in
 * plain fields, and two adapters hold the lists: ChooseVenueAdapter holds the participants, and
 * VenueLayoutAdapter holds one nullable VenueInfo per slot. Clicking a participant fills the
 * selected slot, deleting a slot frees its participants, and auto-fill assigns participants in
 * list order. Changing the mode or layout type rebuilds empty slots and clears the participant
 * flags, and confirm hands everything to delegate.showLayout.
 */
package com.fenranor.panther.ui.meeting.window.viewModel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.model.meeting.Participant
import com.fenranor.panther.module.viewmode.ChooseVenueInfo
import com.fenranor.panther.module.viewmode.VenueInfo
import com.fenranor.panther.module.viewmode.ViewMode
import com.fenranor.panther.ui.meeting.window.viewModel.choosevenue.ChooseVenueAdapter
import com.fenranor.panther.ui.meeting.window.viewModel.layout.VenueLayoutAdapter
import com.fenranor.panther.ui.meeting.window.viewModel.layout.VenueLayoutManager
import com.fenranor.panther.ui.widgets.spinner.CustomSpinner
import com.fenranor.panther.ui.widgets.spinner.OnItemChangeListener
import com.fenranor.panther.ui.widgets.spinner.SpinnerItemBean
import com.fenranor.panther.util.ContextUtils2

/**
 * The ViewModeView entry points are setDelegate, setViewMode and showParticipants; everything else
 * is driven by clicks inside the inflated layout.
 */
class ViewModeLayout(context: Context) : FrameLayout(context), ViewModeView {
    /**
     * inflate with a non-null root attaches the layout to this view and returns that root, so
     * mView is this FrameLayout itself.
     */
    private lateinit var mView: View
    /**
     * Stays null until setDelegate is called; before that, confirm and cancel clicks do nothing.
     */
    private var delegate: ViewModeDelegate? = null
    /**
     * Button highlighting, visible rows and tip text for this value are applied only when
     * updateModeView runs.
     */
    private var mode = ViewMode.STATIC
    /**
     * Must equal one of the keys matched in updateVenueLayout and updateVenueTypeButtons; any
     * other string yields one slot and no highlighted button.
     */
    private var venueType = "Single"
    private var voiceControlChecked = false
    /**
     * Holds the spinner index (0..4), not seconds; it is converted to seconds only when confirm is
     * pressed.
     */
    private var scrollInterval = 0
    private var chooseVenueAdapter: ChooseVenueAdapter? = null
    private var venueLayoutAdapter: VenueLayoutAdapter? = null
    private var venueLayoutManager: VenueLayoutManager? = null

    /**
     * Property initializers and init blocks run in declaration order, so both listeners already
     * exist when init calls bindViews and hands them to the adapters.
     */
    private val chooseVenueListener = ChooseVenueListener()
    private val venueListener = VenueListener()

    init {
        bindViews(context)
    }

    private fun bindViews(context: Context) {
        mView = LayoutInflater.from(context).inflate(R.layout.layout_meeting_view_mode, this)
        // Each mode button reacts only to a real change, because updateModeView discards slot
        // assignments and participant flags.
        mView.findViewById<Button>(R.id.staticWindowButton).setOnClickListener {
            if (mode != ViewMode.STATIC) {
                mode = ViewMode.STATIC
                updateModeView()
            }
        }
        mView.findViewById<Button>(R.id.scrollModeButton).setOnClickListener {
            if (mode != ViewMode.SCROLL) {
                mode = ViewMode.SCROLL
                updateModeView()
            }
        }
        mView.findViewById<Button>(R.id.speakerModeButton).setOnClickListener {
            if (mode != ViewMode.SPEAKER) {
                mode = ViewMode.SPEAKER
                updateModeView()
            }
        }
        // Only flips local state and the icon; the value reaches the delegate only on confirm.
        mView.findViewById<ImageView>(R.id.voiceControlCheck).setOnClickListener {
            voiceControlChecked = !voiceControlChecked
            updateVoiceControlIcon()
        }
        mView.findViewById<Button>(R.id.confirmButton).setOnClickListener {
            // The adapter is created in setupVenueLayout during construction, so by the time a
            // user can click it is normally set.
            venueLayoutAdapter?.let {
                // spinner index 0..4 maps to 5s..25s
                val interval = (scrollInterval + 1) * 5
                // it.venues goes out as is, so slots never filled arrive as null entries. For
                // example, spinner index 2 yields 15 seconds.
                delegate?.showLayout(mode, venueType, voiceControlChecked, interval, it.venues)
                delegate?.close()
            }
        }
        mView.findViewById<Button>(R.id.cancelButton).setOnClickListener {
            delegate?.close()
        }
        // Clears only the participant list's selection; slots already filled keep their members.
        mView.findViewById<Button>(R.id.chooseVenueClearButton).setOnClickListener {
            chooseVenueAdapter?.clearSelection()
        }
        mView.findViewById<Button>(R.id.chooseVenueConfirmButton).setOnClickListener {
            // Falls back to an empty list, so a slot can end up holding a VenueInfo with no
            // members.
            val selectedVenueList = chooseVenueAdapter?.getSelectedVenues() ?: arrayListOf()
            venueLayoutAdapter?.let {
                val venueSelectPos = it.selectedPosition
                val venueList = it.venues
                // selectedPosition is -1 when no slot is chosen; this bounds check then skips the
                // write.
                if (venueSelectPos >= 0 && venueSelectPos < venueList.size) {
                    // Replaces the whole slot with every selected participant. Unlike
                    // onChooseVenueClicked, this path does not pass the previous occupant to
                    // onVenueDeleted or disable the chosen participants.
                    venueList[venueSelectPos] = VenueInfo(selectedVenueList)
                    it.notifyItemChanged(venueSelectPos)
                }
            }
        }
        // This row is shown only in static mode (see updateModeView), so auto-fill is reachable
        // only there.
        mView.findViewById<LinearLayout>(R.id.venueAutoFillLayout).setOnClickListener {
            autoFillVenue()
        }
        // Order matters: both adapters must exist before updateVenueLayout builds the first slot
        // list (one empty slot for "Single") and before the type buttons are highlighted.
        setupVenueTypeButtons()
        setupScrollIntervalSpinner()
        setupCloseButton()
        setupChooseVenueList()
        setupVenueLayout()
        updateVenueLayout()
        updateVenueTypeButtons()
    }

    private fun setupCloseButton() {
        setBackgroundColor(context.getColor(R.color.view_mode_background))
        // The safe call tolerates a layout without this view. The listener hides the whole
        // view-mode menu rather than calling the delegate.
        findViewById<LinearLayout>(R.id.meeting_menu_close)?.setOnClickListener(CloseMenuClickListener)
    }

    override fun setDelegate(delegate: ViewModeDelegate) {
        this.delegate = delegate
    }

    /**
     * Unlike the mode buttons, this always runs updateModeView, even for the current mode, so it
     * also clears slots and participant flags.
     */
    override fun setViewMode(mode: ViewMode) {
        this.mode = mode
        updateModeView()
    }

    /**
     * Every mode button is first drawn unselected and both optional rows hidden, so each branch
     * below only has to show what its mode needs. Static and speaker use left- and right-rounded
     * drawables, while scroll uses plain colors.
     */
    private fun updateModeView() {
        mView.findViewById<Button>(R.id.staticWindowButton).setBackgroundResource(R.drawable.transparent)
        mView.findViewById<Button>(R.id.staticWindowButton).setTextColor(context.getColor(R.color.mode_button_text_normal))
        mView.findViewById<Button>(R.id.scrollModeButton).setBackgroundColor(context.getColor(R.color.mode_button_normal_bg))
        mView.findViewById<Button>(R.id.scrollModeButton).setTextColor(context.getColor(R.color.mode_button_text_normal))
        mView.findViewById<Button>(R.id.speakerModeButton).setBackgroundResource(R.drawable.transparent)
        mView.findViewById<Button>(R.id.speakerModeButton).setTextColor(context.getColor(R.color.mode_button_text_normal))

        mView.findViewById<LinearLayout>(R.id.voiceControlLayout).visibility = View.GONE
        mView.findViewById<LinearLayout>(R.id.scrollIntervalLayout).visibility = View.GONE
        when (mode) {
            ViewMode.STATIC -> {
                mView.findViewById<Button>(R.id.staticWindowButton).setBackgroundResource(R.drawable.shape_r_left_6px_bg_4881f3)
                mView.findViewById<Button>(R.id.staticWindowButton).setTextColor(context.getColor(R.color.text_white_primary))
                mView.findViewById<TextView>(R.id.viewModeTip).text = context.getString(R.string.view_mode_static_tip)
                mView.findViewById<LinearLayout>(R.id.voiceControlLayout).visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(R.id.venueAutoFillLayout).visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(R.id.chooseVenueButtonLayout).visibility = View.GONE
            }
            ViewMode.SCROLL -> {
                mView.findViewById<Button>(R.id.scrollModeButton).setBackgroundColor(context.getColor(R.color.mode_button_selected_bg))
                mView.findViewById<Button>(R.id.scrollModeButton).setTextColor(context.getColor(R.color.text_white_primary))
                mView.findViewById<TextView>(R.id.viewModeTip).text = context.getString(R.string.view_mode_scroll_tip)
                mView.findViewById<LinearLayout>(R.id.scrollIntervalLayout).visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(R.id.chooseVenueButtonLayout).visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(R.id.venueAutoFillLayout).visibility = View.GONE
            }
            ViewMode.SPEAKER -> {
                mView.findViewById<Button>(R.id.speakerModeButton).setBackgroundResource(R.drawable.shape_r_right_6px_bg_4881f3)
                mView.findViewById<Button>(R.id.speakerModeButton).setTextColor(context.getColor(R.color.text_white_primary))
                mView.findViewById<TextView>(R.id.viewModeTip).text = context.getString(R.string.view_mode_speaker_tip)
                mView.findViewById<LinearLayout>(R.id.scrollIntervalLayout).visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(R.id.chooseVenueButtonLayout).visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(R.id.venueAutoFillLayout).visibility = View.GONE
            }
        }
        // Both adapters get the new mode, then the participant flags are cleared and the slots
        // rebuilt empty, so assignments made under the previous mode are dropped.
        chooseVenueAdapter?.setViewMode(mode)
        resetChooseVenueList()
        venueLayoutAdapter?.setViewMode(mode)
        updateVenueLayout()
    }

    /**
     * Keeps the switch icon in step with voiceControlChecked after each toggle.
     */
    private fun updateVoiceControlIcon() {
        if (voiceControlChecked) {
            mView.findViewById<ImageView>(R.id.voiceControlCheck).setImageResource(R.drawable.ic_switch_open)
        } else {
            mView.findViewById<ImageView>(R.id.voiceControlCheck).setImageResource(R.drawable.ic_switch_close)
        }
    }

    private fun setupScrollIntervalSpinner() {
        val scrollIntervalList = arrayListOf<SpinnerItemBean>()
        // Builds labels whose index matches the stored position; for example, i = 2 gives id 2 and
        // label "15s".
        for (i in 0..4) {
            scrollIntervalList.add(SpinnerItemBean(i, "${(i + 1) * 5}s", false))
        }
        // Only the position is kept; the label text is never read back.
        mView.findViewById<CustomSpinner>(R.id.scrollIntervalSpinner).setOnItemSelectedListener(object : OnItemChangeListener {
            override fun onItemChanged(pos: Int, data: SpinnerItemBean, isClick: Boolean) {
                scrollInterval = pos
            }
        })
        // Data is set before selectItem so the selected index exists; at startup scrollInterval is
        // 0, which is the "5s" entry.
        mView.findViewById<CustomSpinner>(R.id.scrollIntervalSpinner).setData(scrollIntervalList)
        mView.findViewById<CustomSpinner>(R.id.scrollIntervalSpinner).selectItem(scrollInterval, false)
    }

    /**
     * Each Participant is wrapped in a new ChooseVenueInfo and the adapter's list is replaced.
     * Slot contents are not touched, so slots may still reference members no longer listed.
     */
    override fun showParticipants(members: List<Participant>) {
        val chooseVenueList = members.map { ChooseVenueInfo(it) }
        chooseVenueAdapter?.setVenueData(chooseVenueList)
    }

    private fun setupChooseVenueList() {
        chooseVenueAdapter = ChooseVenueAdapter(context)
        chooseVenueAdapter?.setItemClickCallback(chooseVenueListener)
        // A vertical linear list of participants.
        mView.findViewById<RecyclerView>(R.id.chooseVenueRecyclerView).layoutManager = LinearLayoutManager(context)
        mView.findViewById<RecyclerView>(R.id.chooseVenueRecyclerView).adapter = chooseVenueAdapter
    }

    private fun setupVenueLayout() {
        // The same cell size goes to both the adapter and the layout manager so item views and
        // their placement agree.
        val width = ContextUtils2.getDimenPx(context, R.dimen.venue_cell_width)
        val height = ContextUtils2.getDimenPx(context, R.dimen.venue_cell_height)
        venueLayoutAdapter = VenueLayoutAdapter(context, width, height)
        venueLayoutManager = VenueLayoutManager(context, width, height)
        venueLayoutAdapter?.setCallback(venueListener)
        mView.findViewById<RecyclerView>(R.id.venueRecyclerView).adapter = venueLayoutAdapter
        mView.findViewById<RecyclerView>(R.id.venueRecyclerView).layoutManager = venueLayoutManager
    }

    /**
     * Both adapter and manager get the type first, then the slot list is rebuilt to the slot count
     * for that type.
     */
    private fun updateVenueLayout() {
        Logger.debug("updateVenueRecycleView type: $venueType")
        venueLayoutAdapter?.setLayoutType(venueType)
        venueLayoutManager?.setLayoutType(venueType)
        // number of venue slots for each layout type
        val count = when (venueType) {
            "Single" -> 1
            "Two" -> 2
            "Three" -> 3
            "Four" -> 4
            "SixL" -> 6
            "EightL" -> 8
            "Nine" -> 9
            "ThirteenL" -> 13
            "Sixteen" -> 16
            "ThirteenM" -> 13
            "Twenty" -> 20
            else -> 1
        }
        // Every slot starts as null (empty). For example, "SixL" gives six nulls, which replaces
        // any earlier assignments.
        val venueList = arrayListOf<VenueInfo?>()
        for (i in 0 until count) {
            venueList.add(null)
        }
        venueLayoutAdapter?.setVenues(venueList)
    }

    /**
     * All buttons are deactivated first so at most one stays activated. An unmatched venueType
     * leaves none active.
     */
    private fun updateVenueTypeButtons() {
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeSingle).isActivated = false
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeTwo).isActivated = false
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeThree).isActivated = false
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeFour).isActivated = false
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeSixL).isActivated = false
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeEightL).isActivated = false
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeNine).isActivated = false
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeThirteenL).isActivated = false
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeThirteenM).isActivated = false
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeSixteen).isActivated = false
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeTwenty).isActivated = false
        when (venueType) {
            "Single" -> mView.findViewById<ImageButton>(R.id.venueLayoutTypeSingle).isActivated =
                true
            "Two" -> mView.findViewById<ImageButton>(R.id.venueLayoutTypeTwo).isActivated =
                true
            "Three" -> mView.findViewById<ImageButton>(R.id.venueLayoutTypeThree).isActivated =
                true
            "Four" -> mView.findViewById<ImageButton>(R.id.venueLayoutTypeFour).isActivated =
                true
            "SixL" -> mView.findViewById<ImageButton>(R.id.venueLayoutTypeSixL).isActivated =
                true
            "EightL" -> mView.findViewById<ImageButton>(R.id.venueLayoutTypeEightL).isActivated =
                true
            "Nine" -> mView.findViewById<ImageButton>(R.id.venueLayoutTypeNine).isActivated =
                true
            "ThirteenL" -> mView.findViewById<ImageButton>(R.id.venueLayoutTypeThirteenL).isActivated =
                true
            "ThirteenM" -> mView.findViewById<ImageButton>(R.id.venueLayoutTypeThirteenM).isActivated =
                true
            "Sixteen" -> mView.findViewById<ImageButton>(R.id.venueLayoutTypeSixteen).isActivated =
                true
            "Twenty" -> mView.findViewById<ImageButton>(R.id.venueLayoutTypeTwenty).isActivated =
                true
        }
    }

    /**
     * Each layout button goes through applyVenueType with its key string, and those strings must
     * match the keys in updateVenueLayout.
     */
    private fun setupVenueTypeButtons() {
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeSingle).setOnClickListener {
            applyVenueType("Single")
        }
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeTwo).setOnClickListener {
            applyVenueType("Two")
        }
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeThree).setOnClickListener {
            applyVenueType("Three")
        }
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeFour).setOnClickListener {
            applyVenueType("Four")
        }
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeSixL).setOnClickListener {
            applyVenueType("SixL")
        }
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeEightL).setOnClickListener {
            applyVenueType("EightL")
        }
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeNine).setOnClickListener {
            applyVenueType("Nine")
        }
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeThirteenL).setOnClickListener {
            applyVenueType("ThirteenL")
        }
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeThirteenM).setOnClickListener {
            applyVenueType("ThirteenM")
        }
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeSixteen).setOnClickListener {
            applyVenueType("Sixteen")
        }
        mView.findViewById<ImageButton>(R.id.venueLayoutTypeTwenty).setOnClickListener {
            applyVenueType("Twenty")
        }
    }

    /**
     * Runs even when the same type is clicked again, so re-clicking also empties the slots. Slots
     * are rebuilt first, then buttons, then the participant flags are cleared to match the empty
     * slots.
     */
    private fun applyVenueType(type: String) {
        venueType = type
        updateVenueLayout()
        updateVenueTypeButtons()
        resetChooseVenueList()
    }

    /**
     * Makes every participant selectable again. It is called wherever slots are rebuilt, so no
     * participant stays disabled for a slot that no longer exists.
     */
    private fun resetChooseVenueList() {
        Logger.debug("resetChooseVenueList")
        chooseVenueAdapter?.getVenueList()?.forEach {
            it.isCheck = false
            it.isDisable = false
        }
        chooseVenueAdapter?.notifyDataSetChanged()
    }

    /**
     * Pairs slot i with participant i. For example, with 4 slots and 3 participants, slots 0 to 2
     * get one member each and slot 3 keeps its content. Extra participants are ignored, and
     * existing slot entries are overwritten without calling onVenueDeleted.
     */
    private fun autoFillVenue() {
        Logger.debug("autoFillVenue")
        val venueList = venueLayoutAdapter?.venues ?: arrayListOf()
        val chooseVenueList = chooseVenueAdapter?.getVenueList() ?: arrayListOf()
        for (i in venueList.indices) {
            if (i < chooseVenueList.size) {
                val chooseVenueInfo = chooseVenueList[i]
                venueList[i] = VenueInfo(listOf(chooseVenueInfo.member))
                chooseVenueInfo.isDisable = true
            }
        }
        venueLayoutAdapter?.notifyDataSetChanged()
        chooseVenueAdapter?.notifyDataSetChanged()
    }

    /**
     * Implemented as a (ChooseVenueInfo, Int) -> Unit function so it can be passed straight to
     * setItemClickCallback.
     */
    private inner class ChooseVenueListener : Function2<ChooseVenueInfo, Int, Unit> {
        override fun invoke(chooseVenueInfo: ChooseVenueInfo, pos: Int) {
            onChooseVenueClicked(chooseVenueInfo, pos)
        }

        /**
         * Acts only when a slot is selected. If the slot's first member already has the clicked
         * participant's deviceId, nothing changes. Otherwise the old slot content is released, the
         * slot gets just this participant, that participant is disabled, and both rows are
         * redrawn.
         */
        fun onChooseVenueClicked(chooseVenueInfo: ChooseVenueInfo, pos: Int) {
            venueLayoutAdapter?.let{
                val venueSelectedPos = it.selectedPosition
                val venueList = it.venues
                Logger.log("venueSelectedPos = $venueSelectedPos, list size = ${venueList.size}")
                if (venueSelectedPos != -1) {
                    val venueInfo = venueList[venueSelectedPos]
                    val venueMember = venueInfo?.list?.firstOrNull()
                    Logger.log("venueMember id = ${venueMember?.deviceId}, member id = ${chooseVenueInfo.member.deviceId}")
                    if (venueMember?.deviceId != chooseVenueInfo.member.deviceId) {
                        // Releasing first re-enables the members being replaced, so they can be
                        // picked for another slot.
                        venueInfo?.let { old -> venueListener.onVenueDeleted(old) }
                        venueList[venueSelectedPos] = VenueInfo(listOf(chooseVenueInfo.member))
                        it.notifyItemChanged(venueSelectedPos)
                        chooseVenueInfo.isDisable = true
                        chooseVenueAdapter?.notifyItemChanged(pos)
                    }
                }
            }
        }
    }

    /**
     * Implemented as a (VenueInfo) -> Unit function for the layout adapter's callback, and also
     * called directly when a slot is overwritten.
     */
    private inner class VenueListener : Function1<VenueInfo, Unit> {
        override fun invoke(venueInfo: VenueInfo) {
            onVenueDeleted(venueInfo)
        }

        /**
         * Each member of the removed slot is looked up by deviceId in the participant list, and
         * every match gets its check and disable flags cleared. If several entries match, pos ends
         * at the last one, so only that row is redrawn.
         */
        fun onVenueDeleted(venueInfo: VenueInfo) {
            val chooseVenueList = chooseVenueAdapter?.getVenueList()
            Logger.log("VenueItemDelete chooseVenueList size: ${chooseVenueList?.size}")
            Logger.log("VenueItemDelete venueList size: ${venueInfo.list.size}")
            venueInfo.list.forEach { member ->
                var pos = -1
                chooseVenueList?.forEachIndexed { index, chooseVenueInfo ->
                    if (member.deviceId == chooseVenueInfo.member.deviceId) {
                        pos = index
                        chooseVenueInfo.isDisable = false
                        chooseVenueInfo.isCheck = false
                    }
                }
                Logger.log("VenueItemDelete update chooseVenueList pos $pos")
                // -1 means the member is no longer in the participant list, so no row is
                // refreshed.
                if (pos != -1) {
                    chooseVenueAdapter?.notifyItemChanged(pos)
                }
            }
        }

    }

    companion object{
        /**
         * Holds no state, so one shared instance serves every ViewModeLayout.
         */
        private object CloseMenuClickListener : View.OnClickListener {
            override fun onClick(view: View?) {
                // appInjector may be null, in which case the click has no effect.
                val meetingComponent = AppHolder.appInjector
                meetingComponent?.menuInfo?.setViewModeShow(false)
            }
        }
    }
}
