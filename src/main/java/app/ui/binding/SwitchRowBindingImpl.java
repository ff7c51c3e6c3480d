package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import consent.ConsentItem;
import databinding.BindingComponent;
import nl.brasario.auctionplatform.R;
import ui.util.ViewUtils;
import uitext.FormattedResource;

/**
 * Binds a ConsentItem's title, value and enabled flag. The icon and subtitle views are never
 * written here.
 */
public final class SwitchRowBindingImpl extends SwitchRowBinding {
   public long dirtyFlags;
   /**
    * Maps each listed view id to its binding slot index.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 2 falls inside the 3 mask, so a full invalidation rewrites the toggle and both
         // texts.
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      ConsentItem state = this.state;
      long changed = dirty & 3L;
      FormattedResource value;
      FormattedResource title;
      boolean enabled;
      // With a null state the toggle is disabled and both texts are bound to null.
      if (changed != 0L && state != null) {
         value = state.value;
         title = state.title;
         enabled = state.enabled;
      } else {
         value = null;
         enabled = false;
         title = null;
      }

      if (changed != 0L) {
         this.toggle.setEnabled(enabled);
         ViewUtils.setTextWithArgs(this.titleText, title);
         ViewUtils.setTextWithArgs(this.valueText, value);
      }
   }

   /**
    * Leaves dirtyFlags at 0, so nothing is pending until invalidateAll is called.
    */
   public SwitchRowBindingImpl(BindingComponent bindingComponent, View root, ImageView icon, SwitchCompat toggle, TextView titleText, TextView subtitleText, TextView valueText) {
      super(bindingComponent, root, icon, toggle, titleText, subtitleText, valueText);
   }

   static {
      sViewsWithIds.put(R.id.notifications_checkbox, 4);
      sViewsWithIds.put(R.id.notifications_label, 5);
      sViewsWithIds.put(R.id.notificationsIcon, 6);
   }
}
