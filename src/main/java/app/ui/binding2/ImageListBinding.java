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
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      // View ids map to slots 1–5. Slot 0 has no entry.
      sViewsWithIds.put(2131428292, 1);
      sViewsWithIds.put(2131428283, 2);
      sViewsWithIds.put(2131428965, 3);
      sViewsWithIds.put(2131427863, 4);
      sViewsWithIds.put(2131428341, 5);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // 1 is only a nonzero marker so that hasPendingBindings() reports a pending pass.
         this.mDirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // The layout declares no variables, so no id is taken.
      return false;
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
