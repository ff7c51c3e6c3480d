package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import input.InputData;
import ui.util.ViewUtils;

import nl.brasario.auctionplatform.R;

/**
 * Binding of component_input, inflated into InputComponent: the text field whose edits the
 * component reports to its input listener.
 */
public final class ComponentInputBinding extends ViewDataBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final EditText etLabel;
   public long dirtyFlags;
   /** The text, hint and helper line InputComponent shows; null clears them. */
   private InputData mData;

   public ComponentInputBinding(View root) {
      this(root, mapBindings((DataBindingComponent) null, root, 2, null, sViewsWithIds));
   }

   private ComponentInputBinding(View root, Object[] bindings) {
      super((DataBindingComponent) null, root, 0);
      this.etLabel = (EditText) bindings[1];
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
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

   public final InputData getData() {
      return mData;
   }

   public final void setData(InputData data) {
      this.mData = data;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }
      this.requestRebind();
   }

   /**
    * The data is set through setData; no BR id is taken.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      if ((flags & 3L) != 0L) {
         InputData data = mData;
         android.content.Context context = etLabel.getContext();
         CharSequence text = data != null ? ViewUtils.Companion.resolveCharSequence(data.getPrefix(), context) : null;
         // The text is only written when it differs, so the cursor stays put while the user types.
         if (!android.text.TextUtils.equals(text, etLabel.getText())) {
            etLabel.setText(text);
         }
         etLabel.setHint(data != null && data.getTitle() != null ? ViewUtils.Companion.resolveCharSequence(data.getTitle(), context) : null);
      }
   }

   static {
      sViewsWithIds.put(R.id.etLabel, 1);
   }
}
