/*
 * Holds the four views of the address-map layout, found once when the binding is built and kept as
 * final fields. The public constructor fills a five-slot array through sViewsWithIds, tags the
 * roots with this binding, then marks everything dirty. Because no expression is bound, a rebind
 * only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brasario.components.ui.map.MapComponent;
import com.brasario.components.ui.toggle.ToggleComponent;

import nl.brasario.auctionplatform.R;

/**
 * Binding of component_address_map, inflated into AddressMapComponent: a map/list toggle above a
 * card with the map and a list of the same addresses. It has no bound variables; the component
 * drives the views itself.
 */
public final class ComponentAddressMapBinding extends ViewDataBinding {
   /**
    * Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the ids
    * take slots 1 to 4.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * The map/list toggle.
    */
   public final ToggleComponent toggle;
   public final CardView cardMap;
   public final MapComponent map;
   public final RecyclerView recycler;
   public long dirtyFlags;

   public ComponentAddressMapBinding(View[] roots) {
      // The count 5 is the array size: the root plus the four mapped views.
      this(roots, mapBindings((DataBindingComponent) null, roots, 5, null, sViewsWithIds));
   }

   private ComponentAddressMapBinding(View[] roots, Object[] bindings) {
      super((DataBindingComponent) null, roots[0], 0);
      this.toggle = (ToggleComponent) bindings[1];
      this.cardMap = (CardView) bindings[2];
      this.map = (MapComponent) bindings[3];
      this.recycler = (RecyclerView) bindings[4];
      // Set to all bits before invalidateAll narrows it to 1 and requests the first rebind.
      this.dirtyFlags = -1L;
      ((View) bindings[0]).setTag(null);
      this.setRootTag(roots);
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
         // Zero means executeBindings has run since the last invalidation, so nothing is waiting
         // to be bound.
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
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   static {
      sViewsWithIds.put(R.id.toggle, 1);
      sViewsWithIds.put(R.id.cardMap, 2);
      sViewsWithIds.put(R.id.map, 3);
      sViewsWithIds.put(R.id.recycler, 4);
   }
}
