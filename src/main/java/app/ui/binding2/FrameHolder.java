/*
 * Holds a FrameLayout root and one Button for viewholder.ViewHolder, whose getRoot is answered
 * with the FrameLayout given to the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import viewholder.ViewHolder;

public final class FrameHolder implements ViewHolder {
   public final FrameLayout root;
   public final Button button;

   public FrameHolder(FrameLayout root, Button button) {
      this.root = root;
      this.button = button;
   }

   @Override
   public final View getRoot() {
      return (View)this.root;
   }
}
