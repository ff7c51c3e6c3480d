/*
 * Holds the two views of the spin-wheel layout, looked up once by id into a three-slot array and
 * kept as final fields. It passes the given DataBindingComponent through to mapBindings and to the
 * base class rather than null. The layout binds no variables or expressions, so each rebind only
 * resets dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;

/**
 * Binding of component_spin_wheel, inflated into SpinWheelComponent: the wheel image, which the
 * component gives its animated loader, and the surface that takes the spin-now click. The root is
 * a CardView.
 */
public final class ComponentSpinWheelBinding extends ViewDataBinding {
   /**
    * Ids map to slots 1 and 2; slot 0 holds the root card, whose tag the constructor clears.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final View clickableSurface;
   public final ImageView wheelImage;
   public long dirtyFlags;

   public ComponentSpinWheelBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
   }

   private ComponentSpinWheelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.clickableSurface = (View) bindings[1];
      this.wheelImage = (ImageView) bindings[2];
      this.dirtyFlags = -1L;
      ((CardView) bindings[0]).setTag(null);
      // Tags the root with this binding so that the binding can later be found from the view.
      this.setRootTag(root);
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
      // With nothing to bind, a rebind only marks the binding clean, which makes
      // hasPendingBindings return false until the next invalidateAll.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   static {
      sViewsWithIds.put(R.id.clickableSurface, 1);
      sViewsWithIds.put(R.id.wheelImage, 2);
   }
}
