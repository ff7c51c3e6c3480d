package app.ui.binding2;

import android.view.View;

import com.brasario.components.ui.auction.AuctionComponent;

/**
 * Binding whose only child view is the auction component, set once.
 */
public abstract class AuctionBinding extends androidx.databinding.ViewDataBinding {
  public final AuctionComponent auctionView;

  public AuctionBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root, AuctionComponent auctionView) {
    super(_bindingComponent, root, 0);
    this.auctionView = auctionView;
  }
}
