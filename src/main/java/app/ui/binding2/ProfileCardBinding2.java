/*
 * Binds a status card that observes no values. Flags are set by invalidateAll and cleared by
 * executeBindings without touching any view, and onFieldChange and setVariable accept nothing.
 * Views come in through the constructor already located.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

public final class ProfileCardBinding2 extends ProfileStatusBindingBase {

   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at zero, so hasPendingBindings is false until invalidateAll sets 1.
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131428829, 1);
      sViewsWithIds.put(2131428284, 2);
      sViewsWithIds.put(2131428979, 3);
      sViewsWithIds.put(2131427729, 4);
      sViewsWithIds.put(2131427714, 5);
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
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 1 is the only one used; it makes hasPendingBindings true until the next pass.
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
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

   /**
    * Passes the given views to the base as they are; the constructor runs no pass and sets no
    * tags.
    */
   public ProfileCardBinding2(DataBindingComponent bindingComponent, View root, Button button, Button secondaryButton, ConstraintLayout rootLayout, ImageView imageView,
         TextView textView) {
      super(bindingComponent, root, button, secondaryButton, rootLayout, imageView, textView);
   }
}
