/*
 * Builds the pages of a ViewPager2, each a SingleAuctionDetailFragment whose arguments bundle
 * holds an AuctionDetailParameter under the key "parameters". There are two modes. When parameter
 * is set, the pager shows exactly one page carrying that parameter. Otherwise there is one page
 * per AuctionMini in auctions, and each page's parameter is built from that entry's ERP product
 * id, product id and lot id. Both fields must be assigned before the pager first asks for the
 * count, and auctions must be non-null whenever parameter is null.
 */
package nl.brasario.auctionplatform.features.auctiondetail.presentation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import base.BaseFragment;

import com.brasario.models.auction.AuctionMini;

import java.io.Serializable;
import java.util.List;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class AuctionDetailAdapter extends FragmentStateAdapter {

    public List<AuctionMini> auctions;
    public AuctionDetailParameter parameter;

    @Override
    public final int getItemCount() {
        // A set parameter wins and the list is ignored. For example, with parameter set and 5
        // auctions the count is 1, and with parameter null and 5 auctions it is 5.
        return parameter != null ? 1 : auctions.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        AuctionMini auction;
        AuctionDetailParameter params = this.parameter;
        if (params != null) {
            SingleAuctionDetailFragment singleAuctionDetailFragment = new SingleAuctionDetailFragment();
            Bundle bundle = new Bundle();
            // The test is on the class itself, so every call takes the same branch. Parcelable is
            // preferred over Serializable, and the exception is reached only if the type
            // implements neither.
            if (Parcelable.class.isAssignableFrom(AuctionDetailParameter.class)) {
                bundle.putParcelable("parameters", params);
            } else if (Serializable.class.isAssignableFrom(AuctionDetailParameter.class)) {
                bundle.putSerializable("parameters", (Serializable) (Object) params);
            } else {
                throw new UnsupportedOperationException(AuctionDetailParameter.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            singleAuctionDetailFragment.setArguments(bundle);
            return singleAuctionDetailFragment;
        }
        // A single auction always opens the first entry, whatever the position.
        if (this.auctions.size() == 1) {
            auction = (AuctionMini) this.auctions.get(0);
            // The page's parameter is an Auction variant made from the three ids of the list
            // entry.
            AuctionDetailParameter.Auction auctionParam = new AuctionDetailParameter.Auction(auction.getErpProductId(), auction.getProductId(), auction.getLotId());
            SingleAuctionDetailFragment singleAuctionDetailFragment = new SingleAuctionDetailFragment();
            Bundle bundle = new Bundle();
            if (Parcelable.class.isAssignableFrom(AuctionDetailParameter.class)) {
                bundle.putParcelable("parameters", auctionParam);
            } else if (Serializable.class.isAssignableFrom(AuctionDetailParameter.class)) {
                bundle.putSerializable("parameters", (Serializable) (Object) auctionParam);
            } else {
                throw new UnsupportedOperationException(AuctionDetailParameter.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            singleAuctionDetailFragment.setArguments(bundle);
            return singleAuctionDetailFragment;
        }
        // The position is used directly as a list index, so it must lie in 0 to size minus one.
        // With 3 auctions, position 2 opens the third entry.
        auction = (AuctionMini) this.auctions.get(position);
        AuctionDetailParameter.Auction auctionParam2 = new AuctionDetailParameter.Auction(auction.getErpProductId(), auction.getProductId(), auction.getLotId());
        SingleAuctionDetailFragment singleAuctionDetailFragment2 = new SingleAuctionDetailFragment();
        Bundle bundle2 = new Bundle();
        if (Parcelable.class.isAssignableFrom(AuctionDetailParameter.class)) {
            bundle2.putParcelable("parameters", auctionParam2);
        } else if (Serializable.class.isAssignableFrom(AuctionDetailParameter.class)) {
            bundle2.putSerializable("parameters", (Serializable) (Object) auctionParam2);
        } else {
            throw new UnsupportedOperationException(AuctionDetailParameter.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        singleAuctionDetailFragment2.setArguments(bundle2);
        return singleAuctionDetailFragment2;
    }

    public AuctionDetailAdapter(BaseFragment fragment) {
        super(fragment);
    }
}
