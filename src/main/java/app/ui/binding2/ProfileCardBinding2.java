package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingComponent;

/**
 * Unlike the other bindings here, this one receives its views ready-made through the constructor
 * rather than from mapBindings.
 */
public final class ProfileCardBinding2 extends ProfileStatusBindingBase {

   public static final SparseIntArray viewIdToIndex = new SparseIntArray();
   /**
    * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings stays
    * false until invalidateAll is called.
    */
   public long dirtyFlags;

   static {
      viewIdToIndex.put(2131428829, 1);
      viewIdToIndex.put(2131428284, 2);
      viewIdToIndex.put(2131428979, 3);
      viewIdToIndex.put(2131427729, 4);
      viewIdToIndex.put(2131427714, 5);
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
         // Bit 1 only keeps hasPendingBindings true until the next executeBindings.
         this.dirtyFlags = 1L;
      }
      this.notifyChange();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      return false;
   }

   public ProfileCardBinding2(BindingComponent bindingComponent, View root, Button button, Button secondaryButton, ConstraintLayout container, ImageView imageView,
         TextView textView) {
      super(bindingComponent, root, button, secondaryButton, container, imageView, textView);
   }
}
