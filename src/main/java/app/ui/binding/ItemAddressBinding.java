/*
 * Maps the address row's root, its two text views and its icon into typed fields, and binds no
 * data to them. The DataBindingComponent passed in goes both to mapBindings and to the base class.
 * Each pass of executeBindings only clears the flag, so the text and icon are set by whatever code
 * holds this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;

/**
 * Binding of item_address: an address as a primary and a secondary line with an icon.
 */
public final class ItemAddressBinding extends ViewDataBinding {
   /**
    * The text fields are filled from the ids primaryText and secondaryText; slots 1 to 3 must
    * match the casts in the constructor.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final AppCompatTextView primaryTextView;
   public final AppCompatTextView secondaryTextView;
   public final ImageView addressIcon;
   public long dirtyFlags;

   public ItemAddressBinding(DataBindingComponent bindingComponent, View root) {
      // Four slots: the root at 0 and the three mapped views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
   }

   private ItemAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.primaryTextView = (AppCompatTextView) bindings[1];
      this.secondaryTextView = (AppCompatTextView) bindings[2];
      this.addressIcon = (ImageView) bindings[3];
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.setRootTag(root);
      // Sets the pending bit and requests a rebind; that pass only clears the bit.
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   /**
    * True from construction until the first pass has run.
    */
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

   /**
    * The layout declares no variables, so no id is taken.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final void executeBindings() {
      // There is nothing to bind, so executing only clears the pending flag.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   static {
      sViewsWithIds.put(R.id.primaryText, 1);
      sViewsWithIds.put(R.id.secondaryText, 2);
      sViewsWithIds.put(R.id.addressIcon, 3);
   }
}
