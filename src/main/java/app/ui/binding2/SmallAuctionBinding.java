/*
 * View binding for a layout whose CardView root, returned by getRoot, contains one
 * SmallAuctionComponent.
 */
package app.ui.binding2;

import android.view.View;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import com.brasario.components.ui.auction.SmallAuctionComponent;

import nl.brasario.auctionplatform.R;

public final class SmallAuctionBinding implements ViewBinding {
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

  /** Binds small_auction_item.xml, whose root is the card. */
  public static SmallAuctionBinding bind(View view) {
    // Throws ClassCastException if the view is not a CardView; a missing auctionView id leaves
    // that field null.
    return new SmallAuctionBinding((CardView) view, view.findViewById(R.id.auctionView));
  }

}
