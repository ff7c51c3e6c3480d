package app.ui.binding2;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import binding.BindingBase;
import binding.BindingComponent;
import com.brasario.components.ui.toolbar.HammerLogoToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import nl.brasario.auctionplatform.features.phoneverify.presentation.PhoneVerifyViewModel;
import ui.util.ViewUtils;
import uitext.UiText;

/**
 * Binds the phone verification screen to PhoneVerifyViewModel. Dirty bits: 1 iconRes, 2
 * textColorRes, 4 titleText and 8 buttonEnabled are set from onFieldChange. 32 is set by
 * invalidateAll. 16 is in every view-model mask, so setting it rereads all values.
 */
public final class PhoneVerifyBinding extends PhoneVerifyBindingBase {

   public static final SparseIntArray viewIdToIndex = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIdToIndex.put(2131427521, 4);
      viewIdToIndex.put(2131428829, 5);
      viewIdToIndex.put(2131427860, 6);
      viewIdToIndex.put(2131428966, 7);
      viewIdToIndex.put(2131428301, 8);
      viewIdToIndex.put(2131428273, 9);
      viewIdToIndex.put(2131428712, 10);
      viewIdToIndex.put(2131427732, 11);
      viewIdToIndex.put(2131427749, 12);
   }

   public PhoneVerifyBinding(View view) {
      this(view, BindingBase.mapBindings(view, 13, (BindingComponent) null, viewIdToIndex));
   }

   private PhoneVerifyBinding(View view, Object[] bindings) {
      super((BindingComponent) null, view, (Button) bindings[11], (Button) bindings[12], (Button) bindings[3], (TextInputEditText) bindings[10], (TextView) bindings[2], (TextView) bindings[1]);
      AppBarLayout appBarLayout = (AppBarLayout) bindings[4];
      NestedScrollView scrollView = (NestedScrollView) bindings[6];
      TextInputLayout inputLayout = (TextInputLayout) bindings[9];
      ImageView imageView = (ImageView) bindings[8];
      HammerLogoToolbar toolbar = (HammerLogoToolbar) bindings[5];
      TextView textView = (TextView) bindings[7];
      this.tertiaryButton.setTag((Object) null);
      ((CoordinatorLayout) bindings[0]).setTag((Object) null);
      this.titleView.setTag((Object) null);
      this.messageView.setTag((Object) null);
      this.setRootTag(view);
      // Sets bit 32, so the first executeBindings applies every value.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      PhoneVerifyViewModel viewModel = this.viewModel;
      Integer textColorRes;
      UiText titleText;
      boolean buttonEnabled;
      Integer iconRes;
      SpannedString messageText;
      // 63 covers all six bits. With none set, no view is touched.
      if ((63L & dirty) != 0L) {
         // 49 = 1 + 16 + 32: iconRes changed, the view-model bit is set, or invalidateAll ran.
         if ((dirty & 49L) != 0L) {
            LiveData<?> iconResData;
            if (viewModel != null) {
               iconResData = viewModel.iconRes;
            } else {
               iconResData = null;
            }

            // Slot numbers pair with onFieldChange cases. Slot 0 here is iconRes, handled by
            // onChangeViewModelTitle, which sets bit 1.
            this.observeLiveData(0, iconResData);
            if (iconResData != null) {
               iconRes = (Integer) iconResData.getValue();
            } else {
               iconRes = null;
            }
         } else {
            iconRes = null;
         }

         if ((dirty & 50L) != 0L) {
            LiveData<?> textColorResData;
            if (viewModel != null) {
               textColorResData = viewModel.textColorRes;
            } else {
               textColorResData = null;
            }

            this.observeLiveData(1, textColorResData);
            if (textColorResData != null) {
               textColorRes = (Integer) textColorResData.getValue();
            } else {
               textColorRes = null;
            }
         } else {
            textColorRes = null;
         }

         if ((dirty & 52L) != 0L) {
            LiveData<?> titleTextData;
            if (viewModel != null) {
               titleTextData = viewModel.titleText;
            } else {
               titleTextData = null;
            }

            this.observeLiveData(2, titleTextData);
            if (titleTextData != null) {
               titleText = (UiText) titleTextData.getValue();
            } else {
               titleText = null;
            }
         } else {
            titleText = null;
         }

         if ((dirty & 56L) != 0L) {
            LiveData<?> buttonEnabledData;
            if (viewModel != null) {
               buttonEnabledData = viewModel.buttonEnabled;
            } else {
               buttonEnabledData = null;
            }

            this.observeLiveData(3, buttonEnabledData);
            // A missing LiveData or a null value reaches unboxBoolean as null.
            buttonEnabled = BindingBase.unboxBoolean(buttonEnabledData != null ? (Boolean) buttonEnabledData.getValue() : null);
         } else {
            buttonEnabled = false;
         }

         // messageText is a plain field, not LiveData. It is reread only on bit 16 or 32, never on
         // a change notification, and a null view model leaves it null.
         if ((dirty & 48L) != 0L && viewModel != null) {
            messageText = viewModel.messageText;
         } else {
            messageText = null;
         }
      } else {
         titleText = null;
         messageText = null;
         textColorRes = null;
         buttonEnabled = false;
         iconRes = null;
      }

      if ((56L & dirty) != 0L) {
         // Only tertiaryButton follows buttonEnabled; the primary and secondary buttons are not
         // touched here.
         this.tertiaryButton.setEnabled(buttonEnabled);
      }

      // Three separate guards update titleView, so its icon, text colour and text each change
      // without redoing the others.
      if ((dirty & 49L) != 0L) {
         ViewUtils.setStartDrawableRes(this.titleView, iconRes);
      }

      if ((dirty & 50L) != 0L) {
         ViewUtils.setTextColorRes(this.titleView, textColorRes);
      }

      if ((52L & dirty) != 0L) {
         ViewUtils.setVisibleUnlessEmpty(this.titleView, titleText);
         ViewUtils.bindText(this.titleView, titleText);
      }

      if ((dirty & 48L) != 0L) {
         BindingAdapters.setTextValue(this.messageView, messageText);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Overwrites rather than ORs; 32 is in every mask in executeBindings.
         this.dirtyFlags = 32L;
      }
      this.notifyChange();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      switch (localFieldId) {
      case 0:
         return this.onChangeViewModelTitle(fieldId);
      case 1:
         // Case 1 is textColorRes (bit 2) and case 2 is titleText (bit 4), whatever the helper
         // names say.
         return this.onChangeViewModelSubtitle(fieldId);
      case 2:
         return this.onChangeViewModelPrice(fieldId);
      case 3:
         // buttonEnabled
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 8L;
            }
            return true;
         }
         return false;
      default:
         return false;
      }
   }

   public final boolean onChangeViewModelSubtitle(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeViewModelTitle(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeViewModelPrice(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }
}
