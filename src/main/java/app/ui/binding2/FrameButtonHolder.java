/*
 * Holds a FrameLayout root and one Button as a ViewBinding; both are fixed at construction, and
 * getRoot returns the FrameLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameButtonHolder implements ViewBinding {
   public final FrameLayout root;
   public final Button button;

   public FrameButtonHolder(FrameLayout root, Button button) {
      this.root = root;
      this.button = button;
   }

   @Override
   public final View getRoot() {
      return (View)this.root;
   }
}
