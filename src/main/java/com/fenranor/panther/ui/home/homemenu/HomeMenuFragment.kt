/*
 * Builds the home menu grid from a fixed list of eight entries and routes each tap by its id. A
 * tap either sets a key on an activity-scoped view model, calls the host's listener, or calls the
 * presenter's actions. Two listener slots are kept apart: the host sets the nested
 * HomeMenuListener, and the presenter sets the package-level one through the HomeMenuViewContract
 * override.
 */
package com.fenranor.panther.ui.home.homemenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterBaseFragment
import com.fenranor.panther.ui.home.AFContactViewModel
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.ui.home.homemenu.HomeMenuListener as MenuActions

/**
 * The home screen's grid of entries; the host hears the ones it shows itself, the presenter the
 * meeting presets.
 */
class HomeMenuFragment : PresenterBaseFragment<HomeMenuViewContract>(), HomeMenuViewContract {

    /**
     * Nested, so inside this class the bare name HomeMenuListener means this interface; the
     * package-level one is reached through the MenuActions import alias.
     */
    interface HomeMenuListener {
        fun onWhiteboardClick()
        fun onScreenShareClick()
        fun onSubscribeClick()
        fun onScheduleClick()
        fun onMoreClick()
        fun onSignalLevelChanged(level: Int)
    }

    private var listener: HomeMenuListener? = null
    private var menuActions: MenuActions? = null

    fun setListener(listener: HomeMenuListener) {
        this.listener = listener
    }

    /**
     * Overrides the contract's setListener; the parameter type, not the name, keeps it apart from
     * the overload above.
     */
    override fun setListener(listener: MenuActions) {
        menuActions = listener
    }

    override fun getPresenterView(): HomeMenuViewContract = this

    override fun showMessage(message: String) {
        ToastManager.showShort(requireContext(), message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home_menu, container, false)
        val menuView = view.findViewById<HomeMenuView>(R.id.homeMenuView)
        // onMenuItemClick matches the same R.id values given here, and an entry with no branch
        // there does nothing when tapped.
        menuView.setUpMenuItems(arrayListOf(
            ItemMenu(R.id.id_home_menu_join_meeting, R.drawable.selector_home_menu_join_meeting_bg, R.string.home_menu_join_meeting),
            ItemMenu(R.id.id_home_menu_create_meeting, R.drawable.selector_home_menu_create_meeting_bg, R.string.home_menu_create_meeting),
            ItemMenu(R.id.id_home_menu_subscribe, R.drawable.selector_home_subscribe_meeting_bg, R.string.home_menu_subscribe),
            ItemMenu(R.id.id_home_menu_schedule, R.drawable.selector_home_meeting_schedule_bg, R.string.home_menu_schedule),
            ItemMenu(R.id.id_home_menu_call, R.drawable.selector_call_contract, R.string.home_menu_call),
            ItemMenu(R.id.id_home_menu_share_screen, R.drawable.selector_home_menu_share_screen_bg, R.string.home_menu_share_screen),
            ItemMenu(R.id.id_home_menu_white_board, R.drawable.selector_home_menu_whiteboard_bg, R.string.home_menu_white_board),
            ItemMenu(R.id.id_home_menu_more, R.drawable.selector_home_menu_more_bg, R.string.home_menu_more)
        ))
        menuView.populateMenuItems()
        menuView.setMenuItemClickClickListener { onMenuItemClick(it) }
        return view
    }

    private fun onMenuItemClick(id: Int) {
        // Join and call go through the activity's key, as the more screen's entries do.
        val keys = ViewModelProvider(requireActivity())[AFContactViewModel::class.java]
        // Ids without a branch fall through with no effect, and a null listener or menuActions
        // makes its call a silent no-op.
        when (id) {
            R.id.id_home_menu_join_meeting -> keys.setKey("JoinMeetingFragment")
            R.id.id_home_menu_call -> keys.setKey("CallFragment")
            // Create meeting first calls onDismiss on the presenter's actions, then
            // onSubscribeClick on the host listener, which is the same host call the subscribe
            // entry makes.
            R.id.id_home_menu_create_meeting -> {
                menuActions?.onDismiss()
                listener?.onSubscribeClick()
            }
            R.id.id_home_menu_subscribe -> {
                menuActions?.onRefresh()
                listener?.onSubscribeClick()
            }
            R.id.id_home_menu_schedule -> listener?.onScheduleClick()
            R.id.id_home_menu_share_screen -> listener?.onScreenShareClick()
            R.id.id_home_menu_white_board -> listener?.onWhiteboardClick()
            R.id.id_home_menu_more -> listener?.onMoreClick()
        }
    }
}
