package nl.brasario.auctionplatform.features.map.presentation

import adapters.AuctionDetailItems
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import base.BaseFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import app.ui.binding2.ImageListBindingBase
import auction.ui.ClickHandler
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.map.presentation.item.MapCategorySection

/**
 * Fragment displaying the Filter Sheet.
 */
class FilterSheetFragment : BaseFragment(R.layout.fragment_auctions_map_filter) {

    /**
     * Shares the view model with the parent fragment, so this fragment must be hosted inside one;
     * otherwise requireParentFragment throws an IllegalStateException.
     */
    val viewModel: AuctionsMapViewModel by viewModels({ requireParentFragment() })

    /**
     * The fetch for a selection runs in the view model's scope, so it keeps running even if this
     * fragment's view is destroyed.
     */
    val sectionAdapter = MapCategorySection { category ->
        viewModel.setCategorySelected(category, true)
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must produce an ImageListBindingBase; a null binding throws here.
        val binding = DataBindingUtil.bind<ImageListBindingBase>(requireView())!!

        val adapter = AuctionDetailItems()
        adapter.add(sectionAdapter)
        with(binding.recyclerView) {
            this.adapter = adapter
        }

        binding.line.clipToOutline = true
        binding.line.setOnClickListener(ClickHandler(20, this))

        (binding.recyclerView.layoutManager as? FlexboxLayoutManager)?.apply {
            // Applied only when the list uses a FlexboxLayoutManager; any other layout manager is
            // silently left as is.
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }

        // Tied to the view lifecycle, so a recreated view does not stack observers on the old one.
        viewModel.categoriesLiveData.observe(viewLifecycleOwner) {
            sectionAdapter.setCategories(it)
        }
    }
}
