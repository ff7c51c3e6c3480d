package app.ui.binding2;

import android.view.View;

import com.brasario.components.ui.auction.AuctionComponent;

/**
 * Binding whose only child view is the auction component, set once.
 */
public abstract class AuctionBinding extends P1.i_2 {
  public final AuctionComponent auctionView;

  public AuctionBinding(P1.c_2 _bindingComponent, View root, AuctionComponent auctionView) {
    super(0, root, _bindingComponent);
    this.auctionView = auctionView;
  }
}
