package nl.brasario.auctionplatform.features.map.presentation

import adapters.ItemListAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import base.BaseFragment
import binding.BindingUtil
import com.google.android.flexbox.FlexboxLayoutManager
import app.ui.binding2.ImageListBindingBase
import kotlinx.coroutines.launch
import auction.ui.ClickHandler
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.map.presentation.item.MapCategorySection

/**
 * Fragment displaying the Filter Sheet.
 */
class FilterSheetFragment : BaseFragment(R.layout.filter_sheet_fragment) {

    /**
     * Shares the view model with the parent fragment, so this fragment must be hosted inside one;
     * otherwise requireParentFragment throws an IllegalStateException.
     */
    val viewModel: AuctionsMapViewModel by viewModels({ requireParentFragment() })

    /**
     * Launched in the view model's scope, so a selection already started keeps running even if
     * this fragment's view is destroyed.
     */
    val sectionAdapter = MapCategorySection { category ->
        viewModel.viewModelScope.launch {
            viewModel.setCategorySelected(category, true)
        }
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must produce an ImageListBindingBase; a null binding throws here.
        val binding = BindingUtil.getBinding<ImageListBindingBase>(requireView())!!

        val adapter = ItemListAdapter()
        adapter.addAll(listOf(sectionAdapter))
        with(binding.recyclerView) {
            this.adapter = adapter
        }

        binding.line.clipToOutline = true
        binding.line.setOnClickListener(ClickHandler(20, this))

        (binding.recyclerView.layoutManager as? FlexboxLayoutManager)?.apply {
            // Applied only when the list uses a FlexboxLayoutManager; any other layout manager is
            // silently left as is.
            d1(0)
            e1()
        }

        // Tied to the view lifecycle, so a recreated view does not stack observers on the old one.
        viewModel.categoriesLiveData.observe(viewLifecycleOwner) {
            sectionAdapter.categories = it
        }
    }
}
