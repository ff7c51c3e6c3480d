/*
 * View binding for a layout whose root, returned by getRoot, is an ExpandableBidLayout holding one
 * bid button.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import com.brasario.components.ui.auction.ExpandableBidLayout;

import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

public final class ExpandableBidBinding implements ViewBinding {
  public final ExpandableBidLayout rootView;

  public final Button bidButton;

  /** The root again, under the name of its id in res/layout/expandable_bid.xml. */
  public final ExpandableBidLayout bidLayout;

  public ExpandableBidBinding(ExpandableBidLayout rootView, Button bidButton) {
    this.rootView = rootView;
    this.bidButton = bidButton;
    this.bidLayout = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ExpandableBidBinding bind(View view) {
    // Throws ClassCastException if the view is not an ExpandableBidLayout; a missing bidButton id
    // leaves that field null.
    return new ExpandableBidBinding((ExpandableBidLayout) view, view.findViewById(R.id.bidButton));
  }
}
