package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding with a single button. getRoot() returns the constraint layout root, not the button.
 */
public final class ActionButtonBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final Button actionButton;

  public ActionButtonBinding(ConstraintLayout rootView, Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
