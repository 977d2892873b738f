/*
 * Shows the "more" tab as a grid of menu entries and reacts to taps on them. On resume the
 * fragment attaches itself to the injected presenter holder, and on pause it detaches.
 * showMenuItems receives the item list, builds the grid and adapter, and wires the clicks. Some
 * taps set a key on the activity-scoped contact view model, and others open external screens
 * through AppLauncher. The type tapped last is handed to the adapter on the next showMenuItems
 * call so focus returns to it.
 */
package com.fenranor.panther.ui.home.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.dagger.BaseFragment
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.home.AFContactViewModel
import com.fenranor.panther.ui.widgets.AutoFocusRecyclerView
import com.fenranor.panther.util.AppLauncher
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * @description 更多Tab
 */
class MoreFragment : BaseFragment(), MoreView {

    @Inject
    @JvmField
    var viewRef: Lazy<PresenterView<MoreView>>? = null
    private var rootView: View? = null

    private var menuItems = arrayListOf<MenuItemInfo>()
    private var menuAdapter: MoreMenuAdapter? = null

    //记录点击的Item
    private var lastClickedType: MoreItemType? = null

    private var contactViewModel: AFContactViewModel? = null

    /**
     * Adds nothing beyond the superclass call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private var disposables: CompositeDisposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(R.layout.fragment_more, container, false)
        return rootView
    }

    /**
     * The view model comes from the activity's store, so a key set here can be read by other
     * fragments of the same activity. It stays null if the fragment has no activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            contactViewModel = ViewModelProvider(it)[AFContactViewModel::class.java]
        }
    }

    /**
     * Detaching here pairs with the attach in onResume, so the view is registered only while the
     * fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        //解除
        viewRef?.get()?.detachView(this)
        disposables?.dispose()
        disposables = null
    }

    override fun onResume() {
        super.onResume()
        viewRef?.get()?.attachView(this)
    }

    override fun getContext(): Context = activity as Context

    /**
     * 展示菜单列表项
     */
    override fun showMenuItems(menuItems: ArrayList<MenuItemInfo>) {
        this.menuItems = menuItems
        // The column count equals the item count up to six items, so three items give one row of
        // three. Seven or more items switch to five columns, so eight items give a row of five and
        // a row of three.
        var gridLayoutManager = GridLayoutManager(context, menuItems.size, GridLayoutManager.VERTICAL, false)
        if (menuItems.size > 6) {
            gridLayoutManager = GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
        }
        (getCachedView(R.id.moreMenuRecyclerView) as AutoFocusRecyclerView).layoutManager = gridLayoutManager

        menuAdapter = MoreMenuAdapter(menuItems)
        // The type clicked before the previous pause becomes the adapter's pending focus, and null
        // means the first item gets focus.
        menuAdapter?.setFocusType(lastClickedType)
        menuAdapter?.setHasStableIds(true)
        menuAdapter?.setOnItemClickListener(object : MoreItemListener {
            override fun onItemSelected(item: MenuItemInfo) {
                Logger.log("onItemClicked = ${item.type}")
                when (item.type) {
                    MoreItemType.LIVE -> {
                        lastClickedType = MoreItemType.LIVE
                        contactViewModel?.setKey("MoreJoinLiveFragment")
                    }
                    MoreItemType.SYSTEM_SETTING -> {
                        lastClickedType = MoreItemType.SYSTEM_SETTING
                        // System settings open only when the network or vendor settings screen
                        // could not be opened.
                        if (!AppLauncher.openNetworkOrVendorSettings(context)) {
                            AppLauncher.openSystemSettings(context)
                        }

                    }
                    MoreItemType.MEETING_SETTING -> {
                        lastClickedType = MoreItemType.MEETING_SETTING
                        contactViewModel?.setKey("MoreMeetingSettingFragment")
                    }
                    MoreItemType.FILE_MANAGER -> {
                        lastClickedType = MoreItemType.FILE_MANAGER
                        AppLauncher.openPresentation(context)
                    }
                    MoreItemType.SYSTEM_UPGRADE -> {
                        lastClickedType = MoreItemType.SYSTEM_UPGRADE
                        AppLauncher.openSystemUpgrade(context)
                    }
                    else -> {
                    }
                }
            }
        })
        (getCachedView(R.id.moreMenuRecyclerView) as AutoFocusRecyclerView).adapter = menuAdapter!!
        (getCachedView(R.id.moreMenuRecyclerView) as AutoFocusRecyclerView).itemAnimator = null
        // The type is cleared once handed to the adapter, so a later call with no tap in between
        // focuses the first item again.
        lastClickedType = null
    }

    private val viewCache = HashMap<Int, View?>()

    /**
     * A lookup returns null when the fragment has no view or the id is absent. Null results are
     * not stored, so the next call searches again.
     */
    private fun getCachedView(id: Int): View? {
        //先从缓存中取该id对应的View
        val cache = viewCache
        var view = cache[id]
        //返回取到的缓存，如果他是null就用findViewById再从父布局的ChildListr里找，然后存回cache
        if (view == null) {
            view = this.view?.findViewById<View>(id) ?: return null
            cache[id] = view
        }
        return view
    }

    fun clearCache() {
        viewCache.clear()
    }

    /**
     * The cache is emptied with the view so that views from a destroyed layout are never returned
     * after the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
