/*
 * Shows the auction emitted by a view model shared with the parent fragment, rebuilds the auction
 * component for each non-null emission and wires up the detail button.
 */
package nl.brasario.auctionplatform.features.map.presentation

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import auction.ui.AuctionComponentViewData
import app.ui.binding2.AuctionBinding
import auction.ui.ClickHandler
import com.brasario.models.auction.map.MapAuction
import base.BaseFragment
import nl.brasario.auctionplatform.uibinding.ImageResource
import uitext.LabelValue

class AuctionSheetFragment : BaseFragment(2131624075) {

    /**
     * Holds the last non-null auction received; reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    lateinit var auction: MapAuction

    /**
     * Scoped to the parent fragment, so it shares the parent's view model instance.
     */
    val viewModel: AuctionsMapViewModel by viewModels({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DataBindingUtil.bind<AuctionBinding>(requireView())!!

        // Tied to viewLifecycleOwner, so updates stop with the view; null emissions keep the
        // previous data shown.
        viewModel.userLocationFlow.asLiveData().observe(viewLifecycleOwner) { mapAuction ->
            if (mapAuction != null) {
                auction =  mapAuction

                // The price is the euro sign followed by the highest bid, so a bid of 250 becomes
                // "€250".
                val data = AuctionComponentViewData(
                    id = mapAuction.lotId,
                    image = ImageResource.Cdn(mapAuction.image),
                    null,
                    title = LabelValue(mapAuction.title),
                    price = LabelValue("€" + mapAuction.highestBidAmount),
                    expireTime = mapAuction.expireTime,
                    null,
                    null
                )

                binding.auctionView.setData(data)
            }
        }

        // navigate to auction
        binding.detailButton.setOnClickListener(ClickHandler(19, this))
    }
}
