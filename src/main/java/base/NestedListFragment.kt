package base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.databinding.FragmentNestedListBinding

/**
 * A page of a tabbed screen (the recent screen's recents, favorites and bids, the bids screen's
 * active and historic bids): a pull-to-refresh list of sections.
 *
 * The adapters are made with the fragment, so a page adds its sections once in onCreate and they
 * outlive view recreation; [binding] is only valid between onViewCreated and onDestroyView.
 */
abstract class NestedListFragment : BaseFragment(R.layout.fragment_nested_list) {

    /** The page's sections. */
    val adapter = NestedListAdapter()

    /** What the list shows: [adapter] first, then any adapter a page adds of its own. */
    val concatAdapter = ConcatAdapter(adapter)

    private var _binding: FragmentNestedListBinding? = null

    val binding: FragmentNestedListBinding
        get() = _binding ?: throw IllegalStateException("The page's view is not created, or already destroyed")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentNestedListBinding.bind(view)
        binding.recyclerView.adapter = concatAdapter
    }

    override fun onDestroyView() {
        // The adapters outlive the view; detaching them lets the old RecyclerView go.
        _binding?.recyclerView?.adapter = null
        _binding = null
        super.onDestroyView()
    }
}

/** The sections of a [NestedListFragment], in the order they are added. */
class NestedListAdapter : GroupieAdapter() {

    fun addSection(section: Group) = add(section)

    fun addSections(sections: Collection<Group>) = sections.forEach { add(it) }
}
