package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;

/**
 * Binding of component_tri_toggle, inflated into TriToggleComponent: the motion layout that moves
 * the selector between its left, center and right states.
 */
public final class ComponentTriToggleBinding extends ViewDataBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final MotionLayout motionLayout;
   /**
    * The component's state, set by the component after inflating; no view of the layout reads it yet.
    */
   public tritogglestate.TriToggleState state;
   public long dirtyFlags;

   public ComponentTriToggleBinding(View root) {
      this(root, mapBindings((DataBindingComponent) null, root, 2, null, sViewsWithIds));
   }

   private ComponentTriToggleBinding(View root, Object[] bindings) {
      super((DataBindingComponent) null, root, 0);
      this.motionLayout = (MotionLayout) bindings[1];
      this.dirtyFlags = -1L;
      ((FrameLayout) bindings[0]).setTag(null);
      this.setRootTag(root);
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
      // There is nothing to bind, so executing only clears the pending flag.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   static {
      sViewsWithIds.put(R.id.motionLayout, 1);
   }
}
