package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import consent.ConsentItem;
import nl.brasario.auctionplatform.R;
import ui.util.ViewUtils;
import uitext.FormattedResource;

/**
 * Binds a ConsentItem's title, description and enabled flag. The icon and subtitle views are never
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
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      ConsentItem state = this.mState;
      long changed = dirty & 3L;
      FormattedResource value;
      FormattedResource title;
      boolean enabled;
      // With a null state the toggle is disabled and both texts are bound to null.
      if (changed != 0L && state != null) {
         value = state.description;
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
   public SwitchRowBindingImpl(DataBindingComponent bindingComponent, View root, ImageView infoIcon, SwitchCompat toggle, TextView titleText, TextView subtitleText, TextView valueText) {
      super(bindingComponent, root, infoIcon, toggle, titleText, subtitleText, valueText);
   }

   /**
    * Binds an inflated component_consent_switch. Slot 0 is the root; 1 to 3 are the bound views
    * (value text, toggle, title text) and 4 to 6 the views found by id (subtitle, info icon and the
    * barrier, which gets no field). Each slot is cast to a fixed view type, so a layout change that
    * moves or retypes a view fails here with ClassCastException.
    */
   public SwitchRowBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }

   private SwitchRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (ImageView) bindings[5], (SwitchCompat) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
      // -1L sets every bit of dirtyFlags until invalidateAll narrows it to the full-rebind bit.
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      // Only the bound views carry binding tags, so only they are cleared.
      this.toggle.setTag(null);
      this.titleText.setTag(null);
      this.valueText.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void setState(ConsentItem state) {
      this.mState = state;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }
      this.requestRebind();
   }

   /**
    * The item is set through setState; no variable is taken by id.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   static {
      sViewsWithIds.put(R.id.notifications_checkbox, 4);
      sViewsWithIds.put(R.id.notifications_label, 5);
      sViewsWithIds.put(R.id.notificationsIcon, 6);
   }
}
