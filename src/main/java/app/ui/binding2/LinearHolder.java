/*
 * Holds a LinearLayoutCompat container with a title and a subtitle text view for
 * viewholder.ViewHolder; all three are fixed at construction, and getRoot returns the container
 * rather than either text view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import viewholder.ViewHolder;

public final class LinearHolder implements ViewHolder {
   public final LinearLayoutCompat root;
   public final TextView titleView;
   public final TextView subtitleView;

   public LinearHolder(LinearLayoutCompat root, TextView titleView, TextView subtitleView) {
      this.root = root;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   @Override
   public final View getRoot() {
      return (View)this.root;
   }
}
