package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import com.brasario.components.ui.auction.AuctionComponent;

/**
 * Binding of the map's auction sheet: the auction component, set once, and the button that opens
 * the auction.
 */
public abstract class AuctionBinding extends androidx.databinding.ViewDataBinding {
  public final AuctionComponent auctionView;
  public final Button detailButton;

  public AuctionBinding(androidx.databinding.DataBindingComponent _bindingComponent, View root, AuctionComponent auctionView, Button detailButton) {
    super(_bindingComponent, root, 0);
    this.auctionView = auctionView;
    this.detailButton = detailButton;
  }
}
