/*
 * Connects the personal info form to PersonalInfoViewModel through a dirty-bit cycle. The
 * constructor maps the view tree into binding slots and calls invalidateAll. setViewModel, and
 * LiveData change callbacks arriving through onFieldChange, set bits and request a rebind.
 * executeBindings takes and clears the bits under the lock, rereads only the LiveData whose masks
 * match, re-registers each one in its slot so later changes come back through onFieldChange, and
 * then writes the values into the views. Two text fields are two-way: their watchers, installed on
 * the invalidateAll pass, push edits back into the view model's name LiveData.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindings.IncludeSaveButtonsBinding;
import com.brasario.components.ui.radiogroup.RadioGroupComponent;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import nl.brasario.auctionplatform.features.profile.sections.personalinfo.presentation.PersonalInfoViewModel;
import ui.util.ViewUtils;
import uitext.UiText;

/**
 * Binds the personal info form to PersonalInfoViewModel. Dirty bits: 1 genderError, 2
 * firstLayoutError (first name error), 4 secondLayoutError (last name error), 8 firstName, 16
 * messageText (update failure message), 32 birthDateError and 64 lastName are set from
 * onFieldChange. 256 is set by invalidateAll. 128 is in every view-model mask,
 * so setting it rereads all seven values.
 */
public final class PersonalInfoBinding extends PersonalInfoBindingBase {
   /**
    * Maps view ids to slots of the array that mapBindings fills; the static block puts them in
    * slots 9 to 12.
    */
   public static final SparseIntArray viewIdToIndex = new SparseIntArray();
   /**
    * Write the typed first and last name back to the view model; without a view model the text is
    * dropped.
    */
   public final InverseBindingListener textListener = new InverseBindingListener() {
      @Override
      public void onChange() {
         // Reads lastNameInput and stores the text in firstName. executeBindings copies firstName
         // back into lastNameInput under bit 8, and TextViewBindingAdapter.setText leaves
         // unchanged text alone, so the round trip stops there.
         String text = TextViewBindingAdapter.getTextString(lastNameInput);
         PersonalInfoViewModel model = viewModel;
         if (model != null) {
            model.getFirstName().setValue(text);
         }
      }
   };
   public final InverseBindingListener emailListener = new InverseBindingListener() {
      @Override
      public void onChange() {
         // Reads emailInput and stores the text in lastName, which executeBindings writes back
         // into emailInput under bit 64.
         String text = TextViewBindingAdapter.getTextString(emailInput);
         PersonalInfoViewModel model = viewModel;
         if (model != null) {
            model.getLastName().setValue(text);
         }
      }
   };
   /**
    * Pending work as a bit set, read and changed only under this object's lock; all bits start
    * set, and the constructor's invalidateAll replaces them with 256.
    */
   public long dirtyFlags = -1L;
   /**
    * Slots 1, 3 and 8 of the mapped array; they show the first name error, the last name error and
    * the update failure message, in that order.
    */
   public final TextInputLayout firstLayout;
   public final TextInputLayout secondLayout;
   public final TextView messageView;

   static {
      // Slot 9 is the include passed to IncludeSaveButtonsBinding.bind, slot 10 is a RadioButton
      // handed to the base, and slot 11 is a RadioButton kept only in a constructor local.
      viewIdToIndex.put(2131428642, 9);
      viewIdToIndex.put(2131428371, 10);
      viewIdToIndex.put(2131428001, 11);
      viewIdToIndex.put(2131427687, 12);
   }

   public PersonalInfoBinding(View view) {
      // 13 is the slot count; the private constructor then casts each slot to the view type it
      // expects.
      this(view, mapBindings(null, view, 13, null, viewIdToIndex));
   }

   private PersonalInfoBinding(View view, Object[] bindings) {
      // Slot 9 may be null; the ternary then passes a null include binding instead of calling
      // IncludeSaveButtonsBinding.bind.
      super(null, view, (TextInputEditText) bindings[12], (TextInputLayout) bindings[7], (TextInputEditText) bindings[2], (TextView) bindings[6], (RadioGroupComponent) bindings[5], (TextInputEditText) bindings[4], (RadioButton) bindings[10], bindings[9] != null ? IncludeSaveButtonsBinding.bind((View) bindings[9]) : null);
      RadioButton radioButton = (RadioButton) bindings[11];
      // Clears the tags of the bound views, including the slot 0 layout, once mapBindings has read
      // them.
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
      // Links the root view to this binding; invalidateAll then sets bit 256, so the first pass
      // reads every value and installs both text watchers.
      this.setRootTag(view);
      this.invalidateAll();
   }

   /**
    * Nothing in the app sets a variable by id, so no id is taken.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   /**
    * Sets bit 128, which every view-model mask contains, so the next pass rereads all seven values
    * from the new view model.
    */
   public void setViewModel(PersonalInfoViewModel viewModel) {
      // The model is swapped before the bit is set, so the pass that bit triggers reads the new
      // model; requestRebind schedules that pass rather than running it here.
      this.viewModel = viewModel;
      synchronized (this) {
         this.dirtyFlags |= 128L;
      }
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      // Taking and clearing the bits in one locked step means a change flagged while this pass
      // runs sets a fresh bit and causes another pass instead of being lost.
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Read once so the whole pass uses one model; when it is null, every LiveData is null, each
      // slot is unregistered and null values are passed to the views.
      PersonalInfoViewModel viewModel = this.viewModel;
      // Feeds genderGroup.setError; it is true only when the gender error LiveData holds a
      // non-null value.
      boolean hasGenderError = false;
      UiText genderError;
      UiText firstLayoutError;
      String firstName;
      String lastName;
      UiText secondLayoutError;
      UiText birthDateError;
      String messageText;
      // 511 covers every bit from 1 to 256. Each view write below is gated by the same mask as its
      // read, so a local left null by a skipped read is never written. Example: dirty 64 (lastName
      // changed) passes only the 448 test, so only emailInput is updated.
      if ((511L & dirty) != 0L) {
         // 385 is 1 + 128 + 256: the gender error changed, a new model was set, or invalidateAll
         // ran.
         if ((dirty & 385L) != 0L) {
            LiveData<?> genderErrorData;
            if (viewModel != null) {
               genderErrorData = viewModel.getGenderError();
            } else {
               genderErrorData = null;
            }

            // Slot 0 must match case 0 of onFieldChange; registering null drops the observer left
            // from a previous model.
            this.updateLiveDataRegistration(0, genderErrorData);
            if (genderErrorData != null) {
               genderError = (UiText) genderErrorData.getValue();
            } else {
               genderError = null;
            }

            if (genderError != null) {
               hasGenderError = true;
            }
         } else {
            genderError = null;
         }

         // The masks 386, 388, 392, 400, 416 and 448 repeat this pattern with bits 2, 4, 8, 16, 32
         // and 64, each plus 128 and 256. Each read registers its LiveData in the slot whose
         // onFieldChange case sets that bit.
         if ((dirty & 386L) != 0L) {
            LiveData<?> firstLayoutErrorData;
            if (viewModel != null) {
               firstLayoutErrorData = viewModel.getFirstNameError();
            } else {
               firstLayoutErrorData = null;
            }

            this.updateLiveDataRegistration(1, firstLayoutErrorData);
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
               secondLayoutErrorData = viewModel.getLastNameError();
            } else {
               secondLayoutErrorData = null;
            }

            this.updateLiveDataRegistration(2, secondLayoutErrorData);
            if (secondLayoutErrorData != null) {
               secondLayoutError = (UiText) secondLayoutErrorData.getValue();
            } else {
               secondLayoutError = null;
            }
         } else {
            secondLayoutError = null;
         }

         if ((dirty & 392L) != 0L) {
            LiveData<?> firstNameData;
            if (viewModel != null) {
               firstNameData = viewModel.getFirstName();
            } else {
               firstNameData = null;
            }

            this.updateLiveDataRegistration(3, firstNameData);
            if (firstNameData != null) {
               firstName = (String) firstNameData.getValue();
            } else {
               firstName = null;
            }
         } else {
            firstName = null;
         }

         if ((dirty & 400L) != 0L) {
            LiveData<?> messageTextData;
            if (viewModel != null) {
               messageTextData = viewModel.getUpdateFailureMessage();
            } else {
               messageTextData = null;
            }

            this.updateLiveDataRegistration(4, messageTextData);
            if (messageTextData != null) {
               messageText = (String) messageTextData.getValue();
            } else {
               messageText = null;
            }
         } else {
            messageText = null;
         }

         if ((dirty & 416L) != 0L) {
            LiveData<?> birthDateErrorData;
            if (viewModel != null) {
               birthDateErrorData = viewModel.getBirthDateError();
            } else {
               birthDateErrorData = null;
            }

            this.updateLiveDataRegistration(5, birthDateErrorData);
            if (birthDateErrorData != null) {
               birthDateError = (UiText) birthDateErrorData.getValue();
            } else {
               birthDateError = null;
            }
         } else {
            birthDateError = null;
         }

         if ((dirty & 448L) != 0L) {
            LiveData<?> lastNameData;
            if (viewModel != null) {
               lastNameData = viewModel.getLastName();
            } else {
               lastNameData = null;
            }

            this.updateLiveDataRegistration(6, lastNameData);
            if (lastNameData != null) {
               lastName = (String) lastNameData.getValue();
            } else {
               lastName = null;
            }
         } else {
            lastName = null;
         }
      } else {
         lastName = null;
         genderError = null;
         firstLayoutError = null;
         birthDateError = null;
         firstName = null;
         secondLayoutError = null;
         messageText = null;
      }

      // birthDateError is shown as the error of firstNameLayout.
      if ((dirty & 416L) != 0L) {
         ViewUtils.setErrorText(this.firstNameLayout, birthDateError);
      }

      // firstName goes into lastNameInput, the field that textListener reads back.
      if ((dirty & 392L) != 0L) {
         TextViewBindingAdapter.setText(this.lastNameInput, firstName);
      }

      // Watchers are attached only on the invalidateAll pass, not on setViewModel; the listeners
      // look up viewModel at each edit, so a model set later still receives the text.
      if ((256L & dirty) != 0L) {
         TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, this.textListener);
         TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailListener);
      }

      // The gender error text and its visibility are applied to birthdayText, and the error flag
      // on genderGroup follows hasGenderError.
      if ((dirty & 385L) != 0L) {
         ViewUtils.bindText(this.birthdayText, genderError);
         ViewUtils.setVisibleUnlessEmpty(this.birthdayText, genderError);
         this.genderGroup.setError(hasGenderError);
      }

      // lastName goes into emailInput, the field that emailListener reads back.
      if ((448L & dirty) != 0L) {
         TextViewBindingAdapter.setText(this.emailInput, lastName);
      }

      // The first and last name errors go to firstLayout and secondLayout.
      if ((dirty & 386L) != 0L) {
         ViewUtils.setErrorText(this.firstLayout, firstLayoutError);
      }

      if ((dirty & 388L) != 0L) {
         ViewUtils.setErrorText(this.secondLayout, secondLayoutError);
      }

      // Visibility is applied before the text, and both come from the same messageText value.
      if ((dirty & 400L) != 0L) {
         ViewUtils.setVisibleUnlessEmpty(this.messageView, messageText);
         this.messageView.setText(messageText);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // True until executeBindings zeroes the bits; any set bit counts.
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs: 256 is in every read mask, so replacing other pending bits
         // loses nothing, and 256 also gates the watcher setup.
         this.dirtyFlags = 256L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot given to updateLiveDataRegistration, and slots 0 to 6 set bits 1
      // to 64. Only fieldId 0 sets a bit, and returning true asks the base class to rebind.
      switch (localFieldId) {
      case 0:
         return this.onChangeViewModelGenderError(fieldId);
      case 1:
         return this.onChangeViewModelFirstLayoutError(fieldId);
      case 2:
         return this.onChangeViewModelSecondLayoutError(fieldId);
      case 3:
         return this.onChangeViewModelFirstName(fieldId);
      case 4:
         return this.onChangeViewModelMessageText(fieldId);
      case 5:
         return this.onChangeViewModelBirthDateError(fieldId);
      case 6:
         // lastName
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
    * Each helper below sets one bit under the lock when fieldId is 0: birthDateError 32,
    * firstLayoutError 2, firstName 8, genderError 1, secondLayoutError 4, messageText 16.
    */
   public final boolean onChangeViewModelBirthDateError(int fieldId) {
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

   public final boolean onChangeViewModelFirstName(int fieldId) {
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
