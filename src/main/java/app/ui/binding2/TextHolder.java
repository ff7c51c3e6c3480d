/*
 * Wraps a single TextView for viewholder.ViewHolder; the text view is its own root, so getRoot
 * returns it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import viewholder.ViewHolder;

public final class TextHolder implements ViewHolder {
   public final TextView textView;

   public TextHolder(TextView textView) {
      this.textView = textView;
   }

   @Override
   public final View getRoot() {
      return (View)this.textView;
   }
}
