/*
 * Holds the view data for a small auction card whose layout is a merge, so its views sit under
 * several roots and are found by id across all of them. setViewData stores the data and marks the
 * binding dirty. executeBindings, run by the library, clears the flag under the lock and pushes
 * the image, promo label, title, price, favourite state and expire time to the views. A single
 * boolean stands in for a bit set, so every change redraws all bound views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import auction.ui.AuctionComponentViewData;

import com.brasario.components.R;
import com.brasario.components.ui.timer.TimerComponent;

import ui.util.ViewBindingExtensionsKt;

/**
 * Binding of component_small_auction.xml, a `<merge>` layout inflated into SmallAuctionComponent:
 * setting the view data shows the lot's image, promo label, title, price, countdown and favourite
 * state on the next rebind.
 */
public final class ComponentSmallAuctionBinding extends ViewDataBinding {
  public final ImageView ivAuctionImage;
  public final ImageView ivPromoLabel;
  public final View favoriteContainer;
  public final CheckBox cbFavorite;
  public final TextView tvAuctionTitle;
  public final TextView tvAuctionPrice;
  public final ProgressBar auctionLoading;
  public final View timerContainer;
  public final TimerComponent tvAuctionTime;
  public final TextView tvAuctionClosed;
  private AuctionComponentViewData viewData;
  private boolean dirty = true;

  /**
   * The first root goes to the base class; each field is then searched for across every root.
   */
  public ComponentSmallAuctionBinding(View[] roots) {
    super((DataBindingComponent) null, roots[0], 0);
    ivAuctionImage = find(roots, R.id.ivAuctionImage);
    ivPromoLabel = find(roots, R.id.ivPromoLabel);
    favoriteContainer = find(roots, R.id.favoriteContainer);
    cbFavorite = find(roots, R.id.cbFavorite);
    tvAuctionTitle = find(roots, R.id.tvAuctionTitle);
    tvAuctionPrice = find(roots, R.id.tvAuctionPrice);
    auctionLoading = find(roots, R.id.auctionLoading);
    timerContainer = find(roots, R.id.timerContainer);
    tvAuctionTime = find(roots, R.id.tvAuctionTime);
    tvAuctionClosed = find(roots, R.id.tvAuctionClosed);
    setRootTag(roots);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View[] roots, int id) {
    for (View root : roots) {
      View view = root.findViewById(id);
      if (view != null) {
        return (T) view;
      }
    }
    throw new NullPointerException("Missing required view with ID: " + roots[0].getResources().getResourceName(id));
  }

  public AuctionComponentViewData getViewData() {
    return viewData;
  }

  public void setViewData(AuctionComponentViewData viewData) {
    this.viewData = viewData;
    // Any new value, null included, triggers a full redraw on the next pass.
    invalidateAll();
  }

  /**
   * Nothing is taken by id; the data arrives only through setViewData.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      if (!dirty) {
        return;
      }
      dirty = false;
    }
    AuctionComponentViewData data = viewData;
    // With no data the pass returns after clearing the flag, so the views keep whatever they
    // showed before.
    if (data == null) {
      return;
    }
    ViewBindingExtensionsKt.loadImageResource(ivAuctionImage, data.getImage());
    ViewBindingExtensionsKt.showIfPresent(ivPromoLabel, data.getPromoLabel());
    ViewBindingExtensionsKt.loadImageResource(ivPromoLabel, data.getPromoLabel());
    ViewBindingExtensionsKt.setUiText(tvAuctionTitle, data.getTitle());
    ViewBindingExtensionsKt.setUiText(tvAuctionPrice, data.getPrice());
    // A lot whose favourite state is unknown shows no favourite box.
    ViewBindingExtensionsKt.showIfPresent(cbFavorite, data.getFavorite());
    // Only true checks the box; null and false leave it unchecked, and calling equals on TRUE
    // avoids unboxing a null.
    CompoundButtonBindingAdapter.setChecked(cbFavorite, Boolean.TRUE.equals(data.getFavorite()));
    tvAuctionTime.setTargetTime(data.getExpireTime());
  }
}
