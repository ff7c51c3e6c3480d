package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

/**
 * The root is itself a TextView, so getRoot() returns a text view rather than a container.
 */
public final class TitleSubtitleBinding implements androidx.viewbinding.ViewBinding {
  public final TextView rootView;

  public final TextView primaryText;

  public TitleSubtitleBinding(TextView rootView, TextView primaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
