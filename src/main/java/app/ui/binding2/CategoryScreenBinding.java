/*
 * Abstract data binding for the category screen. A concrete subclass is built with the views
 * already located and implements setViewModel. Callers reach the app bar, the toolbars, both
 * lists, the text views, the nested list-state binding and the refresh layout directly through the
 * public fields. getViewModel reads back whatever view model was last stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brasario.components.ui.toolbar.HammerLogoToolbar;
import com.google.android.material.appbar.AppBarLayout;

import includes.ListStateBinding;
import nl.brasario.auctionplatform.features.category.presentation.CategoryViewModel;

/**
 * Abstract binding for the category screen. mViewModel, set through setViewModel, is the only
 * non-final field. All views are fixed at construction.
 */
public abstract class CategoryScreenBinding extends androidx.databinding.ViewDataBinding {
   /**
    * Protected so that the subclass's setViewModel can assign it; it has no initial value.
    */
   protected CategoryViewModel mViewModel;
   public final AppBarLayout appBar;
   public final ConstraintLayout contentLayout;
   public final TextView titleView;
   public final TextView subtitleView;
   public final CoordinatorLayout coordinatorLayout;
   public final ListStateBinding stateView;
   public final RecyclerView list;
   public final TextView headerView;
   public final RecyclerView secondaryRecyclerView;
   public final Toolbar secondaryToolbar;
   public final TextView emptyTextView;
   public final TextView messageView;
   public final SwipeRefreshLayout refreshLayout;
   public final HammerLogoToolbar logoToolbar;

   public CategoryScreenBinding(androidx.databinding.DataBindingComponent component, View view, AppBarLayout appBar, ConstraintLayout contentLayout, TextView titleView, TextView subtitleView, CoordinatorLayout coordinatorLayout, ListStateBinding stateView, RecyclerView list, TextView headerView, RecyclerView secondaryRecyclerView, Toolbar secondaryToolbar, TextView emptyTextView, TextView messageView, SwipeRefreshLayout refreshLayout, HammerLogoToolbar logoToolbar) {
      // The 3 reserves three local observable field slots in the data binding runtime; these slots
      // are the localFieldId values that onFieldChange receives.
      super(component, view, 3);
      this.appBar = appBar;
      this.contentLayout = contentLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.coordinatorLayout = coordinatorLayout;
      this.stateView = stateView;
      this.list = list;
      this.headerView = headerView;
      this.secondaryRecyclerView = secondaryRecyclerView;
      this.secondaryToolbar = secondaryToolbar;
      this.emptyTextView = emptyTextView;
      this.messageView = messageView;
      this.refreshLayout = refreshLayout;
      this.logoToolbar = logoToolbar;
   }

   /**
    * The concrete subclass decides how a new view model is stored and when a rebind is requested.
    */
   public abstract void setViewModel(CategoryViewModel viewModel);

   /**
    * Returns null until a view model has been assigned, because mViewModel starts unset.
    */
   public CategoryViewModel getViewModel() {
      return mViewModel;
   }
}
