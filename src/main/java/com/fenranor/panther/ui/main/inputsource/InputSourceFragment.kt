/*
 * Hosts the input source list. On view creation it inflates the layout, takes the presenter from
 * the base class, and wires a vertical RecyclerView to an InputSourceAdapter whose taps come back
 * through onSourceSelected. The presenter pushes lists through showInputSources, which refreshes
 * the adapter and shows emptyViewLayout only while the list has entries. Tapping that view shows
 * or hides the list, and a selection goes to the presenter by id.
 */
package com.fenranor.panther.ui.main.inputsource

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evrebex.maxhub.mau.hal.api.entity.InputSource
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterBaseFragment

class InputSourceFragment : PresenterBaseFragment<InputSourceView>(), InputSourceView, InputSourceCallback {
    private var presenter: InputSourcePresenter? = null
    private var adapter: InputSourceAdapter? = null

    private var rootView: View? = null
    private var recyclerView: RecyclerView? = null
    private var emptyView: View? = null

    override fun getPresenterView(): InputSourceView {
        return this
    }

    /**
     * Requires the fragment to be attached, since a null activity makes this cast throw.
     */
    override fun getContext(): Context {
        return activity as Context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView must be set before initViews runs, because every lookup there reads it.
        rootView = inflater.inflate(R.layout.fragment_input_source, container, false)
        // Stays null if the base class returns no presenter, and a presenter of another type makes
        // this cast throw.
        presenter = getPresenter() as InputSourcePresenter?
        initViews()
        return rootView
    }

    private fun initViews() {
        recyclerView = rootView?.findViewById(R.id.recyclerView)
        emptyView = rootView?.findViewById(R.id.emptyViewLayout)

        val linearLayoutManager = LinearLayoutManager(getContext())

        adapter = InputSourceAdapter()
        adapter?.setListener(this)

        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = linearLayoutManager

        // Toggles the source list when the header view is tapped
        emptyView?.setOnClickListener{
            // Any state other than VISIBLE, including INVISIBLE, switches the list back to
            // VISIBLE.
            if(recyclerView != null && recyclerView?.visibility == View.VISIBLE){
                recyclerView?.visibility = View.GONE
            }else {
                recyclerView?.visibility = View.VISIBLE
            }
        }
    }

    override fun showInputSources(inputSources: List<InputSource>) {
        // An empty list hides emptyViewLayout, so the toggle can only be reached while there are
        // sources.
        if(inputSources.size == 0){
            emptyView?.visibility = View.GONE
        }else{
            emptyView?.visibility = View.VISIBLE
        }

        adapter?.setItems(inputSources)
    }

    /**
     * The adapter calls this with the tapped row's id, and nothing happens if no presenter was
     * obtained.
     */
    override fun onSourceSelected(sourceId: String) {
        presenter?.selectInputSource(sourceId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
