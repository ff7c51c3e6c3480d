package app.ui.binding2;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of a row of two buttons (sign in and register). layoutKind tells the layouts that
 * share this class apart; the caller passes it.
 */
public final class ButtonRowBinding implements ViewBinding {
   private final ConstraintLayout root;
   public final Button firstButton;
   public final Button secondButton;
   public final int layoutKind;

   public ButtonRowBinding(ConstraintLayout root, Button firstButton, Button secondButton, int layoutKind) {
      this.root = root;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.layoutKind = layoutKind;
   }

   @Override
   public ConstraintLayout getRoot() {
      return root;
   }
}
