package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding with a single button. n() returns the constraint layout root, not the button.
 */
public final class ActionButtonBinding implements P2.a_2 {
  public final ConstraintLayout rootView;

  public final Button actionButton;

  public ActionButtonBinding(ConstraintLayout rootView, Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public final View n() {
    return rootView;
  }
}
