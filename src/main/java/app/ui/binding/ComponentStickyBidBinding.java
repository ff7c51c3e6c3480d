/*
 * Maps the views of the sticky bid layout, which has several roots, into typed fields and carries
 * no data of its own. The constructor asks mapBindings for 8 slots across all roots: slot 0 is the
 * first root, and slots 1 to 7 come from the id table. The flag methods follow the library's
 * rebind cycle, but executeBindings only clears the flag, so nothing here overwrites values set on
 * these views from outside.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brasario.components.ui.timer.TimerComponent;

import nl.brasario.auctionplatform.R;

/**
 * Binding of component_sticky_bid, inflated into StickyBidComponent: the countdown, the own and
 * last bid, the bid steppers and the bid and login buttons. The component sets every value itself.
 */
public final class ComponentStickyBidBinding extends ViewDataBinding {
   /**
    * Slot numbers must match the casts in the constructor; a view placed in the wrong slot fails
    * there with a ClassCastException.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final TimerComponent tvTimer;
   public final TextView tvMyBid;
   public final TextView tvLastBid;
   public final Button ibMinus;
   public final Button ibPlus;
   public final Button btnBid;
   public final Button btnLogin;
   public long dirtyFlags;

   public ComponentStickyBidBinding(View[] roots) {
      this(roots, mapBindings((DataBindingComponent) null, roots, 8, null, sViewsWithIds));
   }

   private ComponentStickyBidBinding(View[] roots, Object[] bindings) {
      // The base class gets the first root as its root view.
      super((DataBindingComponent) null, roots[0], 0);
      this.tvTimer = (TimerComponent) bindings[1];
      this.tvMyBid = (TextView) bindings[2];
      this.tvLastBid = (TextView) bindings[3];
      this.ibMinus = (Button) bindings[4];
      this.ibPlus = (Button) bindings[5];
      this.btnBid = (Button) bindings[6];
      this.btnLogin = (Button) bindings[7];
      // Starts with every bit set; invalidateAll then narrows it to bit 1, so hasPendingBindings
      // reports true until the first pass.
      this.dirtyFlags = -1L;
      ((View) bindings[0]).setTag(null);
      // The whole roots array is tagged with this binding, not just the first root.
      this.setRootTag(roots);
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
      sViewsWithIds.put(R.id.tvTimer, 1);
      sViewsWithIds.put(R.id.tvMyBid, 2);
      sViewsWithIds.put(R.id.tvLastBid, 3);
      sViewsWithIds.put(R.id.ibMinus, 4);
      sViewsWithIds.put(R.id.ibPlus, 5);
      sViewsWithIds.put(R.id.btnBid, 6);
      sViewsWithIds.put(R.id.btnLogin, 7);
   }
}
