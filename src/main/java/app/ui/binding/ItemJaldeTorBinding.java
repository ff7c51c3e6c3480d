package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.jaldetor.JaldeTor;

import nl.brasario.auctionplatform.R;

/**
 * Binding of item_review_promo, the invitation to review a won lot: its image, the promo title
 * (bound from the promo variable), the review button and the dismiss icon. Slots 3 and 4 (a
 * barrier and a body text in the full layout) get no field.
 */
public final class ItemJaldeTorBinding extends ViewDataBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final AppCompatTextView titleView;
   public final AppCompatImageView ivImage;
   public final Button btnSecondary;
   public final ImageView btnDismiss;
   public long dirtyFlags;
   private JaldeTor mPromo;

   public JaldeTor getPromo() {
      return this.mPromo;
   }

   /**
    * Shows the promo's title on the next rebind.
    */
   public final void setPromo(JaldeTor promo) {
      this.mPromo = promo;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }
      this.requestRebind();
   }

   public ItemJaldeTorBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }

   private ItemJaldeTorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.titleView = (AppCompatTextView) bindings[1];
      this.ivImage = (AppCompatImageView) bindings[2];
      this.btnSecondary = (Button) bindings[5];
      this.btnDismiss = (ImageView) bindings[6];
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.titleView.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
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
    * The promo is set through setPromo; no variable is taken by id.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      JaldeTor promo = this.mPromo;
      // Bit 1 is the promo, bit 2 a full rebind; a null promo clears the title.
      if ((dirty & 3L) != 0L) {
         TextViewBindingAdapter.setText(this.titleView, promo != null ? promo.getTitle() : null);
      }
   }

   static {
      sViewsWithIds.put(R.id.ivImage, 2);
      sViewsWithIds.put(R.id.btnSecondary, 5);
      sViewsWithIds.put(R.id.btnDismiss, 6);
   }
}
