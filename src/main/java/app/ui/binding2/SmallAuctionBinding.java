package app.ui.binding2;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.brasario.components.ui.auction.SmallAuctionComponent;

import viewbinding.RootViewBinding;

/**
 * Plain view holder. The card is the root, and the auction component is held separately.
 */
public final class SmallAuctionBinding implements RootViewBinding {
  public final CardView rootView;

  public final SmallAuctionComponent auctionView;

  public SmallAuctionBinding(CardView rootView, SmallAuctionComponent auctionView) {
    this.rootView = rootView;
    this.auctionView = auctionView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
