package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.MapView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import nl.brasario.auctionplatform.R;

/**
 * No bound expressions: executeBindings only clears the flag. The constructor taking the views
 * leaves dirtyFlags at 0, so nothing is pending until invalidateAll is called.
 */
public final class MapRowBindingImpl extends MapRowBinding {
   public long dirtyFlags;
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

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
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   public MapRowBindingImpl(DataBindingComponent bindingComponent, View root, MapView map, ImageView image) {
      super(bindingComponent, root, map, image);
   }

   /**
    * Binds an inflated component_map: slot 0 is the root, 1 the map and 2 the image.
    */
   public MapRowBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
   }

   private MapRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (MapView) bindings[1], (ImageView) bindings[2]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   static {
      // Both ids map to binding slots 1 and 2, matching the map and image passed to the
      // constructor.
      sViewsWithIds.put(R.id.lot_property_information_map, 1);
      sViewsWithIds.put(R.id.mapImage, 2);
   }
}
