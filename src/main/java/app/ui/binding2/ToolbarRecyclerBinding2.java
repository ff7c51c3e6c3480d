/*
 * Binds a screen with an app bar, a toolbar and a RecyclerView, and observes no values. The
 * constructor maps the view tree into four slots, clears the tag on the slot 0 layout, links the
 * root and runs invalidateAll. executeBindings only clears the flag again.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brasario.components.ui.toolbar.HammerLogoToolbar;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarRecyclerBinding2 extends ToolbarBindingBase {
   public static final SparseIntArray viewIdToIndex = new SparseIntArray();
   /**
    * All bits start set until invalidateAll sets 1.
    */
   public long dirtyFlags = -1L;

   static {
      // Maps view ids to slots 1 to 3.
      viewIdToIndex.put(2131427521, 1);
      viewIdToIndex.put(2131428829, 2);
      viewIdToIndex.put(2131428341, 3);
   }

   public ToolbarRecyclerBinding2(View view) {
      this(view, ViewDataBinding.mapBindings((DataBindingComponent) null, view, 4, null, viewIdToIndex));
   }

   private ToolbarRecyclerBinding2(View view, Object[] bindings) {
      // Slot 3 is the RecyclerView and slot 2 is the toolbar; the app bar in slot 1 stays a local.
      super((DataBindingComponent) null, view, (RecyclerView) bindings[3], (HammerLogoToolbar) bindings[2]);
      AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
      ((CoordinatorLayout) bindings[0]).setTag((Object) null);
      this.setRootTag(view);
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
         // Bit 1 is the only one used; requestRebind schedules the pass that clears it.
         this.dirtyFlags = 1L;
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
}
