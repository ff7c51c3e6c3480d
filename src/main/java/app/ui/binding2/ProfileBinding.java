/*
 * Binds a profile layout that observes nothing. The constructor maps the view tree into six slots,
 * clears the tag on the slot 0 layout and runs invalidateAll. executeBindings only clears the
 * flag, so no view is ever written from here.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.appbar.MaterialToolbar;

public final class ProfileBinding extends ProfileBindingBase {

   public static final SparseIntArray viewIdToIndex = new SparseIntArray();
   /**
    * All bits start set until invalidateAll sets 1.
    */
   public long dirtyFlags = -1L;

   static {
      // Maps view ids to slots 1 to 5.
      viewIdToIndex.put(2131428829, 1);
      viewIdToIndex.put(2131428962, 2);
      viewIdToIndex.put(2131428944, 3);
      viewIdToIndex.put(2131428876, 4);
      viewIdToIndex.put(2131428970, 5);
   }

   public ProfileBinding(View root) {
      this(root, mapBindings((DataBindingComponent) null, root, 6, null, viewIdToIndex));
   }

   private ProfileBinding(View view, Object[] bindings) {
      // Slots 4, 3, 2 and 5 become the title, subtitle, value and label views.
      super((DataBindingComponent) null, view, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5]);
      // The toolbar in slot 1 is kept only in this local.
      MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
      ((LinearLayoutCompat) bindings[0]).setTag((Object) null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      // With nothing observed, a pass only marks the bit as handled.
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
      this.requestRebind();
   }

   /**
    * The layout declares no variables, so no id is taken.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
