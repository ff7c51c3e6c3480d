package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.robinhood.ticker.TickerView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import nl.brasario.auctionplatform.R;

/**
 * No bound expressions: executeBindings only clears the flag. The constructor taking the views
 * leaves dirtyFlags at 0, so nothing is pending until invalidateAll is called.
 */
public final class TickerRowBindingImpl extends TickerRowBinding {
   public long dirtyFlags;
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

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
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   public TickerRowBindingImpl(DataBindingComponent bindingComponent, View root, TickerView ticker) {
      super(bindingComponent, root, ticker);
   }

   /**
    * Binds an inflated component_hanging_points: slot 0 is the root, 1 the ticker and 2 the icon.
    */
   public TickerRowBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
   }

   private TickerRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (TickerView) bindings[1]);
      // -1L sets every bit until invalidateAll narrows it to the full-rebind bit.
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   static {
      // Slot 1 is the ticker; slot 2, the icon, has no field here.
      sViewsWithIds.put(R.id.title_divider, 1);
      sViewsWithIds.put(R.id.lot_term_section, 2);
   }
}
