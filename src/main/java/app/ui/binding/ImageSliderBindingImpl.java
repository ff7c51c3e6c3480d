/*
 * Locates the slider's views in the inflated roots and clears their binding tags, but binds no
 * values. The layout has no expressions, so a rebind only resets dirtyFlags to 0. The constructor
 * maps four slots: the pager is found by id and the other slots by their tags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brasario.components.ui.host.NestedScrollableHost;
import com.brasario.components.ui.imageslider.imageIndicator.DotImageIndicator;
import com.brasario.components.ui.imageslider.imageIndicator.TextImageIndicator;

import nl.brasario.auctionplatform.R;

public final class ImageSliderBindingImpl extends ImageSliderBinding {
   /**
    * A nonzero value means a rebind is pending. invalidateAll sets it to 1 and executeBindings
    * sets it to 0.
    */
   public long dirtyFlags = -1L;
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   public ImageSliderBindingImpl(View[] roots) {
      this(roots, mapBindings(null, roots, 4, null, sViewsWithIds));
   }

   // Receives the views mapped once so they can be handed to the base constructor.
   private ImageSliderBindingImpl(View[] roots, Object[] bindings) {
      // Slot 2 is the dot indicator, 1 the text indicator and 3 the pager. A layout change that
      // moves or retypes one of them fails here with ClassCastException.
      super(null, roots[0], (DotImageIndicator)bindings[2], (TextImageIndicator)bindings[1], (RecyclerView)bindings[3]);
      // Clears the tags that located these views. The pager is left alone, as it was found by id.
      this.dotIndicator.setTag((Object)null);
      this.textIndicator.setTag((Object)null);
      ((NestedScrollableHost)bindings[0]).setTag((Object)null);
      // Links the roots to this binding so it can be looked up from them later.
      this.setRootTag(roots);
      // Schedules the first rebind.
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
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   static {
      // The pager is the only view found by id, and it goes into slot 3.
      sViewsWithIds.put(R.id.pager, 3);
   }
}
