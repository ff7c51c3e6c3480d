/*
 * Connects the phone verification screen to PhoneVerifyViewModel with a dirty-bit cycle.
 * setViewModel, and LiveData callbacks arriving through onFieldChange, set bits. executeBindings
 * takes and clears the bits under the lock, rereads only the values whose masks match,
 * re-registers four LiveData in slots 0 to 3 and writes the results into the views. The subtitle
 * is the one value read as a plain field. The constructor maps the view tree into 13 slots and
 * ends with invalidateAll.
 */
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

import bindings.BindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brasario.components.ui.toolbar.HammerLogoToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import nl.brasario.auctionplatform.features.phoneverify.presentation.PhoneVerifyViewModel;
import ui.util.ViewUtils;
import uitext.UiText;

/**
 * Binds the phone verification screen to PhoneVerifyViewModel. Dirty bits: 1 icon, 2
 * textColor, 4 text and 8 resendEnabled are set from onFieldChange. 32 is set by
 * invalidateAll. 16 is in every view-model mask, so setting it rereads all values.
 */
public final class PhoneVerifyBinding extends PhoneVerifyBindingBase {

   /**
    * Maps view ids to slots 4 to 12 of the array that mapBindings fills.
    */
   public static final SparseIntArray viewIdToIndex = new SparseIntArray();
   /**
    * All bits start set; the constructor's invalidateAll replaces them with 32.
    */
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
      this(view, mapBindings((DataBindingComponent) null, view, 13, null, viewIdToIndex));
   }

   private PhoneVerifyBinding(View view, Object[] bindings) {
      // Slots 11 and 12 become the primary and secondary buttons, slot 3 the tertiary button, slot
      // 10 the code input, slot 2 the title, slot 1 the message and slot 9 the code layout.
      super((DataBindingComponent) null, view, (Button) bindings[11], (Button) bindings[12], (Button) bindings[3], (TextInputEditText) bindings[10], (TextView) bindings[2], (TextView) bindings[1], (TextInputLayout) bindings[9]);
      // Slots 4 to 8 are cast only into locals; the binding keeps no field for them.
      AppBarLayout appBarLayout = (AppBarLayout) bindings[4];
      NestedScrollView scrollView = (NestedScrollView) bindings[6];
      ImageView imageView = (ImageView) bindings[8];
      HammerLogoToolbar toolbar = (HammerLogoToolbar) bindings[5];
      TextView textView = (TextView) bindings[7];
      // Only the slot 0 layout and the views in slots 1 to 3 have their tags cleared after
      // mapping.
      this.tertiaryButton.setTag((Object) null);
      ((CoordinatorLayout) bindings[0]).setTag((Object) null);
      this.titleView.setTag((Object) null);
      this.messageView.setTag((Object) null);
      // Links the root to this binding; invalidateAll sets bit 32, which every read mask contains.
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      // Bits are taken and cleared in one locked step, so a change flagged during this pass starts
      // another pass.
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
      // 63 covers bits 1 to 32; with none set, every local keeps its default and the gated writes
      // below are skipped.
      if ((63L & dirty) != 0L) {
         // 49 = 1 + 16 + 32: icon changed, the view-model bit is set, or invalidateAll ran.
         if ((dirty & 49L) != 0L) {
            LiveData<?> iconResData;
            if (viewModel != null) {
               iconResData = viewModel.getIcon();
            } else {
               iconResData = null;
            }

            // Slot numbers pair with onFieldChange cases. Slot 0 here is icon, handled by
            // onChangeViewModelTitle, which sets bit 1.
            this.updateLiveDataRegistration(0, iconResData);
            if (iconResData != null) {
               iconRes = (Integer) iconResData.getValue();
            } else {
               iconRes = null;
            }
         } else {
            iconRes = null;
         }

         // 50 is 2 + 16 + 32: the text color changed, a model was set, or invalidateAll ran.
         if ((dirty & 50L) != 0L) {
            LiveData<?> textColorResData;
            if (viewModel != null) {
               textColorResData = viewModel.getTextColor();
            } else {
               textColorResData = null;
            }

            this.updateLiveDataRegistration(1, textColorResData);
            if (textColorResData != null) {
               textColorRes = (Integer) textColorResData.getValue();
            } else {
               textColorRes = null;
            }
         } else {
            textColorRes = null;
         }

         // 52 adds bit 4, the title text.
         if ((dirty & 52L) != 0L) {
            LiveData<?> titleTextData;
            if (viewModel != null) {
               titleTextData = viewModel.getText();
            } else {
               titleTextData = null;
            }

            this.updateLiveDataRegistration(2, titleTextData);
            if (titleTextData != null) {
               titleText = (UiText) titleTextData.getValue();
            } else {
               titleText = null;
            }
         } else {
            titleText = null;
         }

         // 56 adds bit 8, resendEnabled.
         if ((dirty & 56L) != 0L) {
            LiveData<?> buttonEnabledData;
            if (viewModel != null) {
               buttonEnabledData = viewModel.getResendEnabled();
            } else {
               buttonEnabledData = null;
            }

            this.updateLiveDataRegistration(3, buttonEnabledData);
            // safeUnbox turns a missing Boolean into false, so an absent value disables the
            // button.
            buttonEnabled = ViewDataBinding.safeUnbox(buttonEnabledData != null ? (Boolean) buttonEnabledData.getValue() : null);
         } else {
            buttonEnabled = false;
         }

         // subtitleText is a plain field, not LiveData. It is reread only on bit 16 or 32, never on
         // a change notification, and a null view model leaves it null.
         if ((dirty & 48L) != 0L && viewModel != null) {
            messageText = viewModel.getSubtitleText();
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
         // Only tertiaryButton follows resendEnabled; the primary and secondary buttons are not
         // touched here.
         this.tertiaryButton.setEnabled(buttonEnabled);
      }

      // Each write uses the same mask as its read. Example: dirty 2 (text color changed) passes
      // only the 50 test, so only the title color is set and the other null locals are never
      // applied.
      if ((dirty & 49L) != 0L) {
         ViewUtils.setStartDrawableRes(this.titleView, iconRes);
      }

      if ((dirty & 50L) != 0L) {
         ViewUtils.setTextColorRes(this.titleView, textColorRes);
      }

      // Visibility is set before the text, and both come from titleText.
      if ((52L & dirty) != 0L) {
         ViewUtils.setVisibleUnlessEmpty(this.titleView, titleText);
         ViewUtils.bindText(this.titleView, titleText);
      }

      // The subtitle's SpannedString goes through BindingAdapters.setText rather than a plain
      // setter.
      if ((dirty & 48L) != 0L) {
         BindingAdapters.setText(this.messageView, messageText);
      }
   }

   /**
    * Sets the view model and rereads every value from it (bit 16).
    */
   public final void setViewModel(PhoneVerifyViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.dirtyFlags |= 16L;
      }
      // Schedules executeBindings rather than running it now.
      this.requestRebind();
   }

   /**
    * The view model is set through setViewModel; no variable is taken by id.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final boolean hasPendingBindings() {
      // True until executeBindings zeroes the bits.
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs; 32 is in every read mask, so no pending work is dropped.
         this.dirtyFlags = 32L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Cases 0 to 3 match the slots passed to updateLiveDataRegistration; only fieldId 0 sets a
      // bit, and returning true asks for a rebind.
      switch (localFieldId) {
      case 0:
         return this.onChangeViewModelTitle(fieldId);
      case 1:
         // Case 1 is textColor (bit 2) and case 2 is text (bit 4), whatever the helper
         // names say.
         return this.onChangeViewModelSubtitle(fieldId);
      case 2:
         return this.onChangeViewModelPrice(fieldId);
      case 3:
         // resendEnabled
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

   /**
    * Sets bit 2, so the next pass rereads textColor.
    */
   public final boolean onChangeViewModelSubtitle(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   /**
    * Sets bit 1, so the next pass rereads icon.
    */
   public final boolean onChangeViewModelTitle(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   /**
    * Sets bit 4, so the next pass rereads text.
    */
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
