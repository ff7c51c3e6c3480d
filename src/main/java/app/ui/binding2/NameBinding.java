package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

/**
 * View binding of a layout that is a single text view; getRoot() returns that text view.
 */
public final class NameBinding implements androidx.viewbinding.ViewBinding {
  public final TextView rootView;

  public NameBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final TextView getRoot() {
    return rootView;
  }
}
