package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

/**
 * The root is itself a TextView, so n() returns a text view rather than a container.
 */
public final class TitleSubtitleBinding implements P2.a_2 {
  public final TextView rootView;

  public final TextView primaryText;

  public TitleSubtitleBinding(TextView rootView, TextView primaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
  }

  @Override
  public final View n() {
    return rootView;
  }
}
