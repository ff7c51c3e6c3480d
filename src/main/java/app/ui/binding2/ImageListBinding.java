package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding with no data variables. The flags only mark a pending pass, and executeBindings() has nothing to set.
 */
public final class ImageListBinding extends ImageListBindingBase {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;

   static {
      // View ids map to slots 1–5. Slot 0 has no entry.
      viewIdMap.put(2131428292, 1);
      viewIdMap.put(2131428283, 2);
      viewIdMap.put(2131428965, 3);
      viewIdMap.put(2131427863, 4);
      viewIdMap.put(2131428341, 5);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // 1 is only a nonzero marker so that hasPendingBindings() reports a pending pass.
         this.dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No fields are observed, so notifications are ignored.
      return false;
   }

   public ImageListBinding(androidx.databinding.DataBindingComponent component, View view, ConstraintLayout layout, ImageView imageView, RecyclerView recyclerView) {
      super(component, view, layout, imageView, recyclerView);
   }
}
