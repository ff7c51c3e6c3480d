package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;
import settingsdata.SettingsViewData;
import ui.util.ViewBindingExtensionsKt;

/**
 * Binding of component_settings, inflated into SettingsComponent: the title, which the component
 * selects so that a long title scrolls as a marquee, the value beneath it and the leading icon,
 * all shown from the data variable.
 */
public final class ComponentSettingsBinding extends ViewDataBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final TextView title;
   public final TextView value;
   public final ImageView icon;
   public SettingsViewData data;
   public long dirtyFlags;

   public ComponentSettingsBinding(View root) {
      this(root, mapBindings((DataBindingComponent) null, root, 4, null, sViewsWithIds));
   }

   private ComponentSettingsBinding(View root, Object[] bindings) {
      super((DataBindingComponent) null, root, 0);
      this.title = (TextView) bindings[1];
      this.value = (TextView) bindings[2];
      this.icon = (ImageView) bindings[3];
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

   /**
    * The data is set through setData, so no variable id is taken.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   public SettingsViewData getData() {
      return this.data;
   }

   public void setData(SettingsViewData data) {
      this.data = data;
      synchronized(this) {
         this.dirtyFlags |= 0x2L;
      }
      requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      if ((flags & 0x3L) != 0) {
         // A null data clears the row; an icon of null hides the icon's place.
         SettingsViewData rowData = this.data;
         ViewBindingExtensionsKt.setUiText(this.title, rowData != null ? rowData.getTitle() : null);
         ViewBindingExtensionsKt.setUiText(this.value, rowData != null ? rowData.getValue() : null);
         ViewBindingExtensionsKt.loadImageResource(this.icon, rowData != null ? rowData.getIcon() : null);
         this.icon.setVisibility(rowData != null && rowData.getIcon() != null ? View.VISIBLE : View.GONE);
      }
   }

   static {
      sViewsWithIds.put(R.id.title, 1);
      sViewsWithIds.put(R.id.value, 2);
      sViewsWithIds.put(R.id.icon, 3);
   }
}
