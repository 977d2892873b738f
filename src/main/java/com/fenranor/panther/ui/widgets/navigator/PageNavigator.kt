/*
 * Pairs pages with navigator entries. addPage stores a PageBean keyed by the page's hashCode and
 * puts its item in navigatorContainer, and a click or focus on an item calls showPage. showPage
 * creates a page on first use, adds its root view to pageContainer and shows it, then hides every
 * other page that is created and not yet GONE. Lifecycle calls are forwarded to the pages, pause
 * and resume only to pages in state 2.
 */
package com.fenranor.panther.ui.widgets.navigator

import android.content.Context
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterView2

class PageNavigator(
    private val context: Context,
    private val navigatorContainer: LinearLayout,
    private val pageContainer: FrameLayout
) : NavigatorListener {

    /**
     * SparseArray keeps keys sorted, so every valueAt loop here visits pages in hashCode order,
     * not in the order they were added.
     */
    private val pageBeans = SparseArray<PageBean>()
    private val inflater = LayoutInflater.from(context)


    override fun onItemClick(v: View, id: Int) {
        showPage(id)
    }

    // addPage 添加page及对应的导航项
    fun addPage(
        navigateName: String,
        @DrawableRes resSourceId: Int,
        pageView: BasePage<out PresenterView2>
    ) {

        // Adding the same page object again finds its bean, so no second entry or item is made.
        val pageId = pageView.hashCode()
        var bean = pageBeans.get(pageId)
        if (null == bean) {
            bean = PageBean(pageView.hashCode(), navigateName, resSourceId, pageView)
            pageView.bindPageBean(bean)
            pageBeans.put(pageId, bean)
            attachItemView(bean)
        }
        // 如果只有一个,那么show 一下
        if (pageBeans.size() == 1) showPage(pageId)
    }

    //准备展示 page, 未创建时添加至 pageContainer 并做内容初始化动作
    // 同时隐藏其他页面
    private fun showPage(id: Int) {
        val bean = pageBeans[id]
        if (null == bean) {
            Logger.d("no this page,please check")
            return
        }
        val pageView = bean.pageView
        // 4: 已销毁
        if (4 == pageView.state) {
            Logger.d(" view has dispose")
            return
        }
        val navigatorItem = bean.navigatorItem
        // Selecting requests focus, and the focus listener from createItem then clicks the item,
        // which can call showPage for this id again before the checks below run.
        navigatorItem?.setSelected(true)

        // pageview未创建时添加进pageContainer
        if (pageView.state == 0) {
            addPageToParent(bean)
            // 创建出view后需要onShow一下
            if (pageView.rootView != null) {
                pageView.onShow()
            }
        } else {
            val pageRootView = pageView.rootView
            // A visible page is not shown twice; a page in state 3 with a GONE root is made
            // VISIBLE and moves to 2 through onShow.
            if (pageRootView == null || pageRootView.visibility != View.VISIBLE) {
                val rootView = pageView.rootView
                if (rootView != null) {
                    rootView.visibility = View.VISIBLE
                }
                pageView.onShow()
            }
        }
        // hidePage skips pages never created, destroyed ones and those already GONE, so only pages
        // still showing get onHide.
        for (i in 0 until pageBeans.size()) {
            val value = pageBeans.valueAt(i)
            if (value.id != id) {
                hidePage(value.id)
            }
        }
    }

    //对page 进行隐藏操作
    private fun hidePage(id: Int) {
        val bean = pageBeans[id]
        if (null == bean) {
            Logger.d("no this page,please check")
            return
        }
        val pageView = bean.pageView
        // 0: 未创建, 4: 已销毁
        val created =
            4 != pageView.state && pageView.state != 0
        if (!created) {
            Logger.d(" view has dispose or not create")
            return
        }
        val pageRootView = pageView.rootView
        val notGone = pageRootView == null || pageRootView.visibility != View.GONE
        if (notGone) {
            val rootView = pageView.rootView
            if (rootView != null) {
                rootView.visibility = View.GONE
            }
            val navigatorItem = bean.navigatorItem
            navigatorItem?.setSelected(false)
            pageView.onHide()
        }
    }

    private fun createItem(pageBean: PageBean): NavigatorItem {
        val item = NavigatorItem(context, pageBean.name, pageBean.resSourceId, pageBean.id)
        item.setListener(this)
        // Moving focus onto an item, for example by key navigation, clicks it, so focus alone
        // switches pages.
        item.focusView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                item.focusView.performClick()
        }

        return item
    }

    private fun attachItemView(pageBean: PageBean) {
        if (pageBean.navigatorItem == null) {
            pageBean.navigatorItem = createItem(pageBean)
        }

        val itemView = pageBean.navigatorItem?.itemView ?: return
        if (itemView.parent is ViewGroup) return; // 已经被add了

        // getDimension already returns pixels and COMPLEX_UNIT_PX leaves the value as it is, so
        // this only truncates: 56.7 becomes 56.
        val normalHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            itemView.resources.getDimension(R.dimen.navigate_item_height),
            itemView.resources.displayMetrics
        ).toInt()
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, normalHeight)
        lp.bottomMargin =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                itemView.resources.getDimension(R.dimen.navigate_item_margin_bottom),
                itemView.resources.displayMetrics
            ).toInt()
        navigatorContainer.addView(itemView, lp)
    }

    // 将Page添加至parent.
    private fun addPageToParent(
        pageBean: PageBean
    ) {
        // 首先判断当前Page 是否添加过
        Logger.d("addPageToParent----$pageBean")
        val pageView = pageBean.pageView
        // Only a page in state 0 may be created; onCreate moves it to 1 before the checks below.
        if (0 != pageView.state) {
            Logger.d("life-status error " + pageView.state)
            return
        }
        pageView.onCreate(inflater)

        if (pageView.rootView == null) {
            Logger.d("no view create")
            return
        }

        if (pageView.rootView?.parent is ViewGroup) {
            Logger.d("page already add")
            return
        }

        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, //宽
                ViewGroup.LayoutParams.MATCH_PARENT) //高
        // Every page fills the FrameLayout and they stack; the visibility set by showPage and
        // hidePage decides which one is seen.
        pageContainer.addView(pageView.rootView, lp)
    }

    fun onRestored() {
        Logger.d("onRestored")
        for (i in 0 until pageBeans.size()) {
            pageBeans.valueAt(i).pageView.onRestored()
        }
    }

    /**
     * Only pages in state 2 resume, so hidden pages stay detached from their presenter;
     * BasePage.onResume does nothing if the page is already attached.
     */
    fun onResume() {
        Logger.d("onResume")
        for (i in 0 until pageBeans.size()) {
            val value = pageBeans.valueAt(i)
            // 2: 显示中
            if (value.pageView.state == 2) {
                value.pageView.onResume()
            }
        }
    }

    fun onPause() {
        for (i in 0 until pageBeans.size()) {
            val value = pageBeans.valueAt(i)
            if (value.pageView.state == 2) {
                value.pageView.onPause()
            }
        }
    }

    /**
     * Unlike onPause, every page gets onStop whatever its state, which detaches any page still
     * attached.
     */
    fun onStop() {
        for (i in 0 until pageBeans.size()) {
            pageBeans.valueAt(i).pageView.onStop()
        }
    }

    fun onDestroy() {
        for (i in 0 until pageBeans.size()) {
            pageBeans.valueAt(i).pageView.onPageDestroy()
        }
        // Cleared after every page has received onPageDestroy; the pages stay in state 4, so showing
        // them again is ignored.
        pageBeans.clear()
    }
}
