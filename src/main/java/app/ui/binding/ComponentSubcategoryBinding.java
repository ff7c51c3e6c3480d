/*
 * Wraps the component_subcategory root in a binding that maps no child views and binds no data;
 * its flag cycle runs, but each pass only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;

/**
 * Binding of component_subcategory. Only the root is mapped.
 */
public final class ComponentSubcategoryBinding extends ViewDataBinding {
   /**
    * The static block leaves this table empty, so mapBindings fills only slot 0, the root.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long dirtyFlags;

   public ComponentSubcategoryBinding(View root) {
      // One slot, holding the root alone.
      this(root, mapBindings((DataBindingComponent) null, root, 1, null, sViewsWithIds));
   }

   private ComponentSubcategoryBinding(View root, Object[] bindings) {
      super((DataBindingComponent) null, root, 0);
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.setRootTag(root);
      // Marks the binding as pending; the first pass just resets the flag.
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
    * Reports a pending pass from invalidateAll until executeBindings has run.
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
   }
}
