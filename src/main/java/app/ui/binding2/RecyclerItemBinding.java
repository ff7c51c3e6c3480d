/*
 * Binds a list layout, holding a RecyclerView and two buttons, that observes no values. The
 * constructor maps five slots and calls invalidateAll, and executeBindings only clears the flag.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

public final class RecyclerItemBinding extends RecyclerBaseBinding {

   public static final SparseIntArray viewIdToIndex = new SparseIntArray();
   /**
    * All bits start set until invalidateAll sets 1.
    */
   public long dirtyFlags = -1L;

   static {
      viewIdToIndex.put(2131427924, 1);
      viewIdToIndex.put(2131428341, 2);
      viewIdToIndex.put(2131427733, 3);
      viewIdToIndex.put(2131427503, 4);
   }

   public RecyclerItemBinding(View root) {
      this(root, mapBindings((DataBindingComponent) null, root, 5, null, viewIdToIndex));
   }

   private RecyclerItemBinding(View root, Object[] bindings) {
      // Slots 4 and 3 are the two buttons and slot 2 is the RecyclerView; the image in slot 1
      // stays a local.
      super((DataBindingComponent) null, root, (Button) bindings[4], (Button) bindings[3], (RecyclerView) bindings[2]);
      ImageView imageView = (ImageView) bindings[1];
      ((LinearLayout) bindings[0]).setTag((Object) null);
      this.setRootTag(root);
      this.invalidateAll();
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
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }
      // notifyChange tells property callbacks that every property changed. Unlike requestRebind,
      // it schedules no executeBindings, so the bit stays set until a pass runs.
      this.notifyChange();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
