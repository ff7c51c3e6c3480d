/*
 * Data binding for a list screen with a coordinator root, an app bar, a toolbar, a swipe refresh
 * layout and a recycler view. The public constructor collects tagged views into five slots through
 * mapBindings. The private constructor hands the recycler view and the refresh layout to
 * RefreshableListBinding, clears the root's layout tag and attaches the binding to the root. There
 * are no variables, so the dirty flag only records whether a pass is pending.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ScreenListBinding extends RefreshableListBinding {
   /**
    * Slot 0 is the root; slots 4 and 3 hold the recycler view and refresh layout passed to the
    * superclass.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Replaced by 1 when the constructor calls invalidateAll().
    */
   public long dirtyFlags = -1L;

   static {
      viewIdMap.put(2131427521, 1);
      viewIdMap.put(2131428829, 2);
      viewIdMap.put(2131428775, 3);
      viewIdMap.put(2131428341, 4);
   }

   public ScreenListBinding(View view) {
      // 5 is the slot count: the root plus the four mapped ids.
      this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 5, null, viewIdMap));
   }

   private ScreenListBinding(View view, Object[] bindings) {
      super(null, view, (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[3]);
      AppBarLayout appBar = (AppBarLayout) bindings[1];
      MaterialToolbar toolbar = (MaterialToolbar) bindings[2];
      ((CoordinatorLayout) bindings[0]).setTag(null);
      setRootTag(view);
      // Leaves one pending pass, which executeBindings() ends by clearing the flag.
      invalidateAll();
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
         // Both the initial -1 and the 1 set by invalidateAll() count as pending.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // 1 is only a nonzero marker for hasPendingBindings(). executeBindings() has nothing to apply.
         this.dirtyFlags = 1L;
      }
      requestRebind();
   }

   /**
    * Nothing in the app sets a variable by id, so no id is taken.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observables are registered, so field changes never mark this binding dirty.
      return false;
   }
}
