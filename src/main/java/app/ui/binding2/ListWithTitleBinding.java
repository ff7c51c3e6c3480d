/*
 * Plain holder of a ConstraintLayout root, a RecyclerView and a title TextView; getRoot returns
 * the root for RootViewBinding callers.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.RootViewBinding;

public final class ListWithTitleBinding implements RootViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView listView;

  public final TextView titleView;

  /**
   * Views are stored as passed, with no lookup or null checks.
   */
  public ListWithTitleBinding(ConstraintLayout rootView, RecyclerView listView, TextView titleView) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleView = titleView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
