package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding holding only the list. n() returns the enclosing constraint layout, not the list.
 */
public final class ItemListBinding implements P2.a_2 {
  public final ConstraintLayout rootView;

  public final RecyclerView itemsList;

  public ItemListBinding(ConstraintLayout rootView, RecyclerView itemsList) {
    this.rootView = rootView;
    this.itemsList = itemsList;
  }

  @Override
  public final View n() {
    return rootView;
  }
}
