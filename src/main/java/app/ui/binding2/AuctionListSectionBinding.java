/*
 * Holds the section title and the lot list of an already inflated auction_list_section view, for
 * the code that fills the carousel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/** View binding of auction_list_section.xml: a carousel's title above its row of lots. */
public final class AuctionListSectionBinding implements ViewBinding {
  private final View rootView;

  public final TextView title;

  public final RecyclerView auctionList;

  private AuctionListSectionBinding(View rootView, TextView title, RecyclerView auctionList) {
    this.rootView = rootView;
    this.title = title;
    this.auctionList = auctionList;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The lookups are unchecked, so a missing id leaves its field null. The title is found under the
   * id sectionTitle.
   */
  public static AuctionListSectionBinding bind(View rootView) {
    return new AuctionListSectionBinding(rootView, rootView.findViewById(R.id.sectionTitle),
        rootView.findViewById(R.id.auctionList));
  }
}
