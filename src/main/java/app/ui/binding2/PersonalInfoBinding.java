package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import binding.BindingBase;
import binding.BindingComponent;
import com.brasario.components.ui.radiogroup.RadioGroupComponent;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.internal.BindingCallback;
import listener.BindingListener;
import nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation.PersonalInfoViewModel;
import recent.LayoutBinding;
import ui.util.ViewUtils;
import uitext.UiText;

/**
 * Binds the personal info form to PersonalInfoViewModel. Dirty bits: 1 genderError, 2
 * firstLayoutError, 4 secondLayoutError, 8 lastName, 16 messageText, 32 firstNameError and 64
 * email are set from onFieldChange. 256 is set by invalidateAll. 128 is in every view-model mask,
 * so setting it rereads all seven values.
 */
public final class PersonalInfoBinding extends ProfilePersonalInfoBaseBinding {
   /**
    * Maps view ids to slots 9 to 12 of the 13-slot bindings array built in the constructor.
    */
   public static final SparseIntArray viewIdToIndex = new SparseIntArray();
   public final BindingListener textListener = new BindingListener(18, this);
   public final BindingCallback emailListener = new BindingCallback(13, this);
   /**
    * Starts with every bit set, but the constructor's invalidateAll replaces it with 256 before
    * any binding runs. It is read and written only under this object's lock.
    */
   public long dirtyFlags = -1L;
   public final TextInputLayout firstLayout;
   public final TextInputLayout secondLayout;
   public final TextView messageView;

   static {
      viewIdToIndex.put(2131428642, 9);
      viewIdToIndex.put(2131428371, 10);
      viewIdToIndex.put(2131428001, 11);
      viewIdToIndex.put(2131427687, 12);
   }

   public PersonalInfoBinding(View view) {
      this(view, BindingBase.mapBindings(view, 13, (BindingComponent) null, viewIdToIndex));
   }

   private PersonalInfoBinding(View view, Object[] bindings) {
      // Slot 9 may be null; the ternary then passes a null include binding instead of calling
      // LayoutBinding.bind.
      super((BindingComponent) null, view, (TextInputEditText) bindings[12], (TextInputLayout) bindings[7], (TextInputEditText) bindings[2], (TextView) bindings[6], (RadioGroupComponent) bindings[5], (TextInputEditText) bindings[4], (RadioButton) bindings[10], bindings[9] != null ? LayoutBinding.bind((View) bindings[9]) : null);
      RadioButton radioButton = (RadioButton) bindings[11];
      this.firstNameLayout.setTag((Object) null);
      this.lastNameInput.setTag((Object) null);
      this.birthdayText.setTag((Object) null);
      this.genderGroup.setTag((Object) null);
      this.emailInput.setTag((Object) null);
      ((LinearLayout) bindings[0]).setTag((Object) null);
      this.firstLayout = (TextInputLayout) bindings[1];
      this.firstLayout.setTag((Object) null);
      this.secondLayout = (TextInputLayout) bindings[3];
      this.secondLayout.setTag((Object) null);
      this.messageView = (TextView) bindings[8];
      this.messageView.setTag((Object) null);
      this.setRootTag(view);
      // Must run last. It sets bit 256, so the first executeBindings reads every value and
      // attaches the text listeners.
      this.invalidateAll();
   }

   /**
    * Updates only the parts whose dirty bits are set. Each LiveData is registered under a slot
    * number that onFieldChange switches on, so the numbers here and there must stay in step.
    */
   @Override
   public final void executeBindings() {
      long dirty;
      // Snapshot and clear under the lock. A change that arrives while views are being updated
      // then sets fresh bits instead of being wiped, and hasPendingBindings reports it.
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      PersonalInfoViewModel viewModel = this.viewModel;
      boolean hasGenderError = false;
      UiText genderError;
      UiText firstLayoutError;
      String lastName;
      String email;
      UiText secondLayoutError;
      UiText firstNameError;
      String messageText;
      // 511 covers all nine bits. With none set, every value stays null and no view is touched.
      if ((511L & dirty) != 0L) {
         // 385 = 1 + 128 + 256: genderError changed, the view-model bit is set, or invalidateAll
         // ran.
         if ((dirty & 385L) != 0L) {
            LiveData<?> genderErrorData;
            if (viewModel != null) {
               genderErrorData = viewModel.genderError;
            } else {
               genderErrorData = null;
            }

            // Slot 0 pairs with case 0 in onFieldChange, which sets bit 1.
            this.observeLiveData(0, genderErrorData);
            if (genderErrorData != null) {
               genderError = (UiText) genderErrorData.getValue();
            } else {
               genderError = null;
            }

            // Any non-null UiText, even an empty one, puts the gender group into its error state.
            if (genderError != null) {
               hasGenderError = true;
            }
         } else {
            genderError = null;
         }

         if ((dirty & 386L) != 0L) {
            LiveData<?> firstLayoutErrorData;
            if (viewModel != null) {
               firstLayoutErrorData = viewModel.firstLayoutError;
            } else {
               firstLayoutErrorData = null;
            }

            this.observeLiveData(1, firstLayoutErrorData);
            if (firstLayoutErrorData != null) {
               firstLayoutError = (UiText) firstLayoutErrorData.getValue();
            } else {
               firstLayoutError = null;
            }
         } else {
            firstLayoutError = null;
         }

         if ((dirty & 388L) != 0L) {
            LiveData<?> secondLayoutErrorData;
            if (viewModel != null) {
               secondLayoutErrorData = viewModel.secondLayoutError;
            } else {
               secondLayoutErrorData = null;
            }

            this.observeLiveData(2, secondLayoutErrorData);
            if (secondLayoutErrorData != null) {
               secondLayoutError = (UiText) secondLayoutErrorData.getValue();
            } else {
               secondLayoutError = null;
            }
         } else {
            secondLayoutError = null;
         }

         if ((dirty & 392L) != 0L) {
            LiveData<?> lastNameData;
            if (viewModel != null) {
               lastNameData = viewModel.lastName;
            } else {
               lastNameData = null;
            }

            this.observeLiveData(3, lastNameData);
            if (lastNameData != null) {
               lastName = (String) lastNameData.getValue();
            } else {
               lastName = null;
            }
         } else {
            lastName = null;
         }

         if ((dirty & 400L) != 0L) {
            LiveData<?> messageTextData;
            if (viewModel != null) {
               messageTextData = viewModel.messageText;
            } else {
               messageTextData = null;
            }

            this.observeLiveData(4, messageTextData);
            if (messageTextData != null) {
               messageText = (String) messageTextData.getValue();
            } else {
               messageText = null;
            }
         } else {
            messageText = null;
         }

         if ((dirty & 416L) != 0L) {
            LiveData<?> firstNameErrorData;
            if (viewModel != null) {
               firstNameErrorData = viewModel.firstNameError;
            } else {
               firstNameErrorData = null;
            }

            this.observeLiveData(5, firstNameErrorData);
            if (firstNameErrorData != null) {
               firstNameError = (UiText) firstNameErrorData.getValue();
            } else {
               firstNameError = null;
            }
         } else {
            firstNameError = null;
         }

         if ((dirty & 448L) != 0L) {
            LiveData<?> emailData;
            if (viewModel != null) {
               emailData = viewModel.email;
            } else {
               emailData = null;
            }

            // Slot 6 has no helper method; its case in onFieldChange sets bit 64 inline.
            this.observeLiveData(6, emailData);
            if (emailData != null) {
               email = (String) emailData.getValue();
            } else {
               email = null;
            }
         } else {
            email = null;
         }
      } else {
         email = null;
         genderError = null;
         firstLayoutError = null;
         firstNameError = null;
         lastName = null;
         secondLayoutError = null;
         messageText = null;
      }

      if ((dirty & 416L) != 0L) {
         ViewUtils.setErrorText(this.firstNameLayout, firstNameError);
      }

      if ((dirty & 392L) != 0L) {
         BindingAdapters.setTextValue(this.lastNameInput, lastName);
      }

      // Only invalidateAll sets bit 256, so the listeners are attached once per full invalidate,
      // not on each value change.
      if ((256L & dirty) != 0L) {
         BindingAdapters.bindListener(this.lastNameInput, this.textListener);
         BindingAdapters.bindListener(this.emailInput, this.emailListener);
      }

      // One genderError value drives both the text in birthdayText and the error state of
      // genderGroup.
      if ((dirty & 385L) != 0L) {
         ViewUtils.bindText(this.birthdayText, genderError);
         ViewUtils.setVisibleUnlessEmpty(this.birthdayText, genderError);
         this.genderGroup.setError(hasGenderError);
      }

      if ((448L & dirty) != 0L) {
         BindingAdapters.setTextValue(this.emailInput, email);
      }

      if ((dirty & 386L) != 0L) {
         ViewUtils.setErrorText(this.firstLayout, firstLayoutError);
      }

      if ((dirty & 388L) != 0L) {
         ViewUtils.setErrorText(this.secondLayout, secondLayoutError);
      }

      if ((dirty & 400L) != 0L) {
         ViewUtils.setVisibleUnlessEmpty(this.messageView, messageText);
         this.messageView.setText(messageText);
      }
   }

   /**
    * True while any bit is set, including changes that arrived during the last executeBindings.
    */
   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Overwrites rather than ORs. 256 alone is enough because every mask in executeBindings
         // includes it.
         this.dirtyFlags = 256L;
      }
      this.notifyChange();
   }

   /**
    * Returns true only when a dirty bit was set. Unknown slots and nonzero field ids return false.
    */
   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      switch (localFieldId) {
      case 0:
         return this.onChangeViewModelGenderError(fieldId);
      case 1:
         return this.onChangeViewModelFirstLayoutError(fieldId);
      case 2:
         return this.onChangeViewModelSecondLayoutError(fieldId);
      case 3:
         return this.onChangeViewModelLastName(fieldId);
      case 4:
         return this.onChangeViewModelMessageText(fieldId);
      case 5:
         return this.onChangeViewModelFirstNameError(fieldId);
      case 6:
         // email
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 64L;
            }
            return true;
         }
         return false;
      default:
         return false;
      }
   }

   /**
    * Each helper below sets one bit under the lock when fieldId is 0: firstNameError 32,
    * firstLayoutError 2, lastName 8, genderError 1, secondLayoutError 4, messageText 16.
    */
   public final boolean onChangeViewModelFirstNameError(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 32L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeViewModelFirstLayoutError(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeViewModelLastName(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeViewModelGenderError(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeViewModelSecondLayoutError(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeViewModelMessageText(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 16L;
            return true;
         }
      }
      return false;
   }
}
