/*
 * Base dialog fragment that injects its dependencies on attach and binds the subclass's uiView to
 * a lazily obtained presenter only while it is resumed. Injection runs before super.onAttach, so
 * mPresenter is set before any later callback reads it. onResume attaches the view and onPause
 * detaches it, which keeps the two calls paired. showAllowingStateLoss adds the fragment through a
 * transaction that may commit after state is saved.
 */
package com.fenranor.panther.dagger

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.PresenterView2
import com.fenranor.panther.util.AnalyticsHelper
import dagger.Lazy
import dagger.android.support.AndroidSupportInjection
import java.lang.reflect.Field
import javax.inject.Inject

/**
 * @description: BaseDialogFragment
 */
abstract class BaseDialogFragment<V : PresenterView2> : DialogFragment() {

    @Inject
    lateinit var mPresenter: Lazy<PresenterView<V>>

    /**
     * 由子类提供，绑定到 Presenter 的 View
     */
    protected abstract val uiView: V

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        // Dagger's Lazy builds the presenter on the first get, so it is not created until the
        // first resume.
        mPresenter.get().attachView(uiView)
    }

    override fun onPause() {
        super.onPause()
        mPresenter.get().detachView(uiView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, 2131755241)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val lp = window?.attributes
        // A dim amount of 0.4 darkens the content behind the dialog. When there is no dialog or
        // window, every step here is skipped.
        lp?.dimAmount = 0.4f
        lp?.windowAnimations=2131755240
        dialog?.window?.attributes = lp;
    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String) {
        try {
            var field: Field? = null
            // Sets DialogFragment's private dismissed and shown flags by reflection, as show()
            // would. If a field is missing, the error is logged and reported, and the transaction
            // below still runs.
            field = DialogFragment::class.java.getDeclaredField("mDismissed")
            field?.isAccessible = true
            field?.set(this, false)
            field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            field?.isAccessible = true
            field?.set(this, true)
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsHelper.recordCustomException(e)
        }

        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
