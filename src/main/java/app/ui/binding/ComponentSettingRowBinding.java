/*
 * Keeps one Setting and a dirty bit for the row, and turns them into view state when the data
 * binding library runs executeBindings. setData and invalidateAll both set bit 1 and ask for a
 * rebind. executeBindings then takes and clears the flags under the lock and redraws the icon,
 * title and badge from whatever Setting is held at that moment.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.brasario.auctionplatform.R;
import nl.brasario.auctionplatform.features.account.model.Setting;
import ui.util.ViewUtils;

/**
 * Binding of component_setting_row, inflated into SettingRowComponent: draws its data (the
 * setting's icon, title and count badge) on the row's views.
 */
public final class ComponentSettingRowBinding extends ViewDataBinding {
   /**
    * Maps each view id to its slot in the bindings array; slot 0 is the root, so these ids take 1
    * to 3.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ImageView settingIcon;
   public final TextView settingTitle;
   public final TextView settingBadge;
   private Setting mData;
   public long dirtyFlags;

   static {
      sViewsWithIds.put(R.id.settingIcon, 1);
      sViewsWithIds.put(R.id.settingTitle, 2);
      sViewsWithIds.put(R.id.settingBadge, 3);
   }

   public ComponentSettingRowBinding(View root) {
      this(root, mapBindings((DataBindingComponent) null, root, 4, null, sViewsWithIds));
   }

   private ComponentSettingRowBinding(View root, Object[] bindings) {
      super((DataBindingComponent) null, root, 0);
      this.settingIcon = (ImageView) bindings[1];
      this.settingTitle = (TextView) bindings[2];
      this.settingBadge = (TextView) bindings[3];
      this.dirtyFlags = -1L;
      ((LinearLayout) bindings[0]).setTag(null);
      this.setRootTag(root);
      // Sets the full-rebind bit, so the first pass draws the row even if setData is never called.
      this.invalidateAll();
   }

   public Setting getData() {
      return mData;
   }

   /** Swaps the bound data; the row is drawn from it on the next rebind. */
   public void setData(Setting data) {
      this.mData = data;
      // The flag changes under the same lock that executeBindings uses to read and clear it, so a
      // change made during a pass is kept for the next one.
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }
      this.requestRebind();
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
    * The data is set through its setter; no variable is taken by id.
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
      // Only bit 1 is used; a pass run with no bit set leaves the views as they are.
      if ((flags & 1L) == 0L) {
         return;
      }
      Setting data = this.mData;
      // Without data the row is empty: no icon, title or badge.
      Integer icon = data != null ? data.getIcon() : null;
      settingIcon.setVisibility(icon != null ? View.VISIBLE : View.GONE);
      if (icon != null) {
         settingIcon.setImageResource(icon);
      }
      ViewUtils.bindText(settingTitle, data != null ? data.getTitle() : null);
      // A Setting with a count of 3 shows the badge with text "3"; a null count hides the badge
      // and clears its text.
      Integer count = data != null ? data.getNotificationCount() : null;
      settingBadge.setVisibility(count != null ? View.VISIBLE : View.GONE);
      settingBadge.setText(count != null ? count.toString() : null);
      // The tint is read as a colour resource id and resolved against the root's context; with no
      // data the badge keeps its last tint.
      if (data != null) {
         settingBadge.setBackgroundTintList(ColorStateList.valueOf(
               ContextCompat.getColor(getRoot().getContext(), data.getNotificationBadgeTint())));
      }
   }
}
