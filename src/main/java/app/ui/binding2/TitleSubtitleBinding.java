package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

/**
 * The root is itself a TextView, so getRoot() returns a text view rather than a container.
 */
public final class TitleSubtitleBinding implements androidx.viewbinding.ViewBinding {
  public final TextView rootView;

  public final TextView primaryText;

  /** The root text view, which shows HTML text such as the partner line of an auction. */
  public final TextView htmlText;

  public TitleSubtitleBinding(TextView rootView, TextView primaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.htmlText = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
