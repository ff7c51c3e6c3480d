/*
 * Locates seven views of an image-and-text layout (a logo, five texts and a barrier), exposes them
 * as public fields and clears their binding tags. It binds no values: with no variables and no
 * observed fields, a rebind only resets dirtyFlags to 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageTextBinding extends ViewDataBinding {
   public final ImageView logo;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView primaryText;
   public final TextView secondaryText;
   public final Barrier barrier;
   public final TextView captionText;
   public long dirtyFlags;

   public ImageTextBinding(View[] roots) {
      super((DataBindingComponent) null, roots[0], 0);
      // There are nine slots. Slots 0 to 4, 7 and 8 hold the views kept in fields. Slots 5 and 6
      // get no field but still have their tags cleared below.
      Object[] bindings = mapBindings((DataBindingComponent) null, roots, 9, null, null);
      ImageView logoView = (ImageView)bindings[2];
      TextView titleView = (TextView)bindings[7];
      TextView subtitleView = (TextView)bindings[4];
      TextView primaryView = (TextView)bindings[0];
      TextView secondaryView = (TextView)bindings[1];
      Barrier barrierView = (Barrier)bindings[3];
      TextView captionView = (TextView)bindings[8];
      // Starts with every bit set; invalidateAll below narrows it to 1.
      this.dirtyFlags = -1L;
      this.logo = logoView;
      this.logo.setTag((Object)null);
      ((View)bindings[5]).setTag((Object)null);
      ((View)bindings[6]).setTag((Object)null);
      this.titleText = titleView;
      this.titleText.setTag((Object)null);
      this.subtitleText = subtitleView;
      this.subtitleText.setTag((Object)null);
      this.primaryText = primaryView;
      this.primaryText.setTag((Object)null);
      this.secondaryText = secondaryView;
      this.secondaryText.setTag((Object)null);
      this.barrier = barrierView;
      this.barrier.setTag((Object)null);
      this.captionText = captionView;
      this.captionText.setTag((Object)null);
      this.setRootTag(roots);
      // Schedules the first rebind, which only clears dirtyFlags because there are no expressions.
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero value, including the -1 from construction, counts as pending.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No fields are observed, so no change is accepted.
      return false;
   }

   /**
    * The layout declares no variables, so no id is taken.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }
}
