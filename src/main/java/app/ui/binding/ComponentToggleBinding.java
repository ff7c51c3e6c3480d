package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;
import ui.util.ViewUtils;

/**
 * Binding of component_toggle, inflated into ToggleComponent: the motion layout that moves the
 * selector between its start (left) and end (right) states.
 */
public final class ComponentToggleBinding extends ViewDataBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final MotionLayout motionLayout;
   public final TextView leftLabel;
   public final TextView rightLabel;
   public final View selectionIndicator;
   /**
    * The component's state, set by the component after inflating; the labels show its label values.
    */
   public togglestate.ToggleState state;
   public long dirtyFlags;

   public ComponentToggleBinding(View root) {
      this(root, mapBindings((DataBindingComponent) null, root, 5, null, sViewsWithIds));
   }

   private ComponentToggleBinding(View root, Object[] bindings) {
      super((DataBindingComponent) null, root, 0);
      this.motionLayout = (MotionLayout) bindings[1];
      this.leftLabel = (TextView) bindings[2];
      this.rightLabel = (TextView) bindings[3];
      this.selectionIndicator = (View) bindings[4];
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

   /**
    * Shows the state's labels; the component sets them once, from its attributes, before the first
    * rebind runs.
    */
   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      if (dirtyFlags != 0L && this.state != null) {
         ViewUtils.bindText(this.leftLabel, this.state.getLeftLabel().getValue());
         ViewUtils.bindText(this.rightLabel, this.state.getRightLabel().getValue());
      }
   }

   static {
      sViewsWithIds.put(R.id.motionLayout, 1);
      sViewsWithIds.put(R.id.leftLabel, 2);
      sViewsWithIds.put(R.id.rightLabel, 3);
      sViewsWithIds.put(R.id.selectionIndicator, 4);
   }
}
