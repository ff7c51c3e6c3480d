/*
 * Wraps the retry banner's root layout and its button, and checks when binding that the button
 * exists.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import nl.brasario.auctionplatform.R;

/**
 * View binding of home_retry_banner.xml: the bar with the button that loads the home page again.
 */
public final class HomeRetryBannerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button button;

  private HomeRetryBannerBinding(LinearLayout rootView, Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeRetryBannerBinding bind(View view) {
    Button button = view.findViewById(R.id.button);
    // Fails at bind time when the layout lacks the button. getResourceName puts the missing id's
    // name in the message, so a wrong layout is reported here and not later as a null access.
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.button));
    }
    return new HomeRetryBannerBinding((LinearLayout) view, button);
  }
}
