/*
 * Caches the views of a continue-bidding card, looked up once from the inflated card. A list
 * holder can then set the image, title, status, loading spinner and countdown through fields. bind
 * must be given a view whose root is a CardView.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.brasario.components.ui.timer.TimerComponent;

import nl.brasario.auctionplatform.R;

/**
 * View binding of home_item.xml: a card of the continue-bidding row with the lot's image, title,
 * bid status, countdown and the label that replaces the countdown once the lot has closed.
 */
public final class HomeItemBinding implements ViewBinding {
  private final CardView rootView;

  public final ProgressBar auctionLoading;

  public final ImageView ivImage;

  /**
   * Holds a TimerComponent, even though the tv prefix suggests a TextView.
   */
  public final TimerComponent tvAuctionTime;

  public final TextView tvAuctionClosed;

  public final TextView tvStatus;

  public final TextView tvTitle;

  private HomeItemBinding(CardView rootView, ProgressBar auctionLoading, ImageView ivImage,
      TimerComponent tvAuctionTime, TextView tvAuctionClosed, TextView tvStatus, TextView tvTitle) {
    this.rootView = rootView;
    this.auctionLoading = auctionLoading;
    this.ivImage = ivImage;
    this.tvAuctionTime = tvAuctionTime;
    this.tvAuctionClosed = tvAuctionClosed;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static HomeItemBinding bind(View rootView) {
    // The cast throws ClassCastException if the root is not a CardView. None of the six child
    // lookups is checked, so a missing id leaves that field null.
    return new HomeItemBinding((CardView) rootView, rootView.findViewById(R.id.auctionLoading),
        rootView.findViewById(R.id.ivImage), rootView.findViewById(R.id.tvAuctionTime),
        rootView.findViewById(R.id.tvAuctionClosed), rootView.findViewById(R.id.tvStatus),
        rootView.findViewById(R.id.tvTitle));
  }
}
