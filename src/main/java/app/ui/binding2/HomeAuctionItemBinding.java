/*
 * Holds the root of a home auction item and the auction card found inside it, so the list code can
 * reach the card without searching again.
 */
package app.ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.brasario.components.ui.auction.AuctionComponent;

import nl.brasario.auctionplatform.R;

/** View binding of home_auction_item.xml: one lot of a home section, shown by the auction card. */
public final class HomeAuctionItemBinding implements ViewBinding {
  private final View rootView;

  public final AuctionComponent auctionComponent;

  private HomeAuctionItemBinding(View rootView, AuctionComponent auctionComponent) {
    this.rootView = rootView;
    this.auctionComponent = auctionComponent;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomeAuctionItemBinding bind(View rootView) {
    // The lookup result is not checked, so a layout without this id leaves auctionComponent null.
    return new HomeAuctionItemBinding(rootView, rootView.findViewById(R.id.auctionComponent));
  }
}
