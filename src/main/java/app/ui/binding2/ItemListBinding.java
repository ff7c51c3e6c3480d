/*
 * Holds the list view of an item list layout, found by id under a ConstraintLayout root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import nl.brasario.auctionplatform.R;

/**
 * View binding holding only the list. getRoot() returns the enclosing constraint layout, not the list.
 */
public final class ItemListBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView itemsList;

  public ItemListBinding(ConstraintLayout rootView, RecyclerView itemsList) {
    this.rootView = rootView;
    this.itemsList = itemsList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ItemListBinding bind(View view) {
    // The cast throws ClassCastException if the view is not a ConstraintLayout. findViewById
    // returns null when no itemsList child exists, which leaves itemsList null.
    return new ItemListBinding((ConstraintLayout) view, view.findViewById(R.id.itemsList));
  }
}
