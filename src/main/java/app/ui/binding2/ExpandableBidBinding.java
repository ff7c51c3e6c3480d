package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import com.brasario.components.ui.auction.ExpandableBidLayout;

import viewbinding.RootViewBinding;

/**
 * Plain view holder. The layout is the root, and the bid button is held as a separate reference.
 */
public final class ExpandableBidBinding implements RootViewBinding {
  public final ExpandableBidLayout rootView;

  public final Button bidButton;

  public ExpandableBidBinding(ExpandableBidLayout rootView, Button bidButton) {
    this.rootView = rootView;
    this.bidButton = bidButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
