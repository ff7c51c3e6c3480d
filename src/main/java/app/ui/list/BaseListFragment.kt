/*
 * Switches a list screen between a loading view, an error view and the list, based on two refresh
 * flags and whether the adapter has items. The three views are looked up in onViewCreated and
 * dropped with the view, while the adapter stays observed until the fragment is destroyed. Adapter
 * changes, setRefreshing and requestRefresh therefore all end in updateVisibility.
 */
package app.ui.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters.AuctionDetailItems
import base.BaseFragment
import nl.brasario.auctionplatform.R

abstract class BaseListFragment protected constructor(
    contentLayout: Int,
    calcIsAdapterEmpty: Boolean = false,
) : BaseFragment(contentLayout) {

    var listView: RecyclerView? = null
    var adapter: AuctionDetailItems? = null

    private var loadingView: View? = null
    private var errorView: View? = null

    /**
     * Whether the list was last made visible; it survives view recreation so onViewCreated can
     * restore it.
     */
    private var listShown: Boolean = true

    var refreshRequested = false
    private var refreshing = false

    /**
     * A null adapter counts as empty.
     */
    private val isAdapterEmpty: Boolean
        get() = (adapter?.itemCount ?: 0) == 0


    override fun onDestroyView() {
        errorView = null
        loadingView = null
        listView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        adapter?.unregisterAdapterDataObserver(adapterObserver)
        adapter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each of the three views is required; a layout missing one fails here with
        // IllegalStateException.
        loadingView = view.findViewById(R.id.loadingView)
            ?: throw IllegalStateException("Layout should contain a loading view")
        errorView = view.findViewById(R.id.errorView)
            ?: throw IllegalStateException("Layout should contain an error view")
        listView = view.findViewById(R.id.list)
            ?: throw IllegalStateException("Layout should contain a list view")

        listView?.visibility = if (listShown) View.VISIBLE else View.INVISIBLE

        updateVisibility(isAdapterEmpty)
    }

    fun setAdapter(listAdapter: RecyclerView.Adapter<*>) {
        adapter?.unregisterAdapterDataObserver(adapterObserver)
        // Any adapter other than AuctionDetailItems fails this cast with ClassCastException, after
        // the old observer has already been removed.
        adapter = (listAdapter as AuctionDetailItems).apply {
            registerAdapterDataObserver(adapterObserver)
        }
        updateVisibility(isAdapterEmpty)
    }

    // Re-evaluates which of the loading, error and list views to show when the adapter's data changes.
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updateVisibility(isAdapterEmpty)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateVisibility(isAdapterEmpty)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateVisibility(isAdapterEmpty)
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
        updateVisibility(isAdapterEmpty)
    }

    /**
     * Marks a refresh as requested and clears the refreshing state, so the loading view can show again.
     */
    fun requestRefresh() {
        refreshRequested = true
        if (refreshing) setRefreshing(false)
        updateVisibility(isAdapterEmpty)
    }

    /**
     * Example: refreshRequested true, refreshing false and no items shows only the loading view;
     * refreshing true with no items shows only the error view; any items hide both and show the
     * list.
     */
    fun updateVisibility(isAdapterEmpty: Boolean) {
        val loadingViewActive = refreshRequested && !refreshing && isAdapterEmpty
        val errorViewActive = refreshing && isAdapterEmpty
        val listViewActive = !loadingViewActive && !errorViewActive

        loadingView?.visibility = if (loadingViewActive) View.VISIBLE else View.GONE
        errorView?.visibility = if (errorViewActive) View.VISIBLE else View.GONE

        listView?.let {
            // Animates only on a change, so repeated calls while the list stays shown or hidden do
            // nothing.
            if (listViewActive != listShown) {
                if (listViewActive) {
                    it.alpha = 0f
                    it.visibility = View.VISIBLE
                    // Starts the fade-in from transparent with no end action attached.
                    it.animate().alpha(1f).withEndAction(null)
                } else {
                    val animate = it.animate().alpha(0f)
                    // Hides the list only once the fade-out ends; INVISIBLE keeps its layout
                    // space.
                    animate.withEndAction { it.visibility = View.INVISIBLE }
                }
                listShown = listViewActive
            }
        }
    }
}
