package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.brasario.components.ui.passwordinput.PasswordInputComponent;
import androidx.appcompat.widget.Toolbar;

import resetpassword.ResetPasswordViewModel;

/**
 * Binding for the password form. Only the submit button's enabled state follows data; every other
 * view is only tagged once in the constructor.
 */
public final class PasswordFormBinding extends PasswordFormBindingBase {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * The constructor's final invalidateAll() call replaces this starting value with 4.
    */
   public long dirtyFlags = -1L;

   static {
      // Keys are layout view ids and values are slots in the array from mapBindings(). Slots 0 (root) and 1
      // (submit button) have no entry here.
      viewIdMap.put(2131428829, 2);
      viewIdMap.put(2131427860, 3);
      viewIdMap.put(2131428965, 4);
      viewIdMap.put(2131428959, 5);
      viewIdMap.put(2131428551, 6);
      viewIdMap.put(2131427717, 7);
      viewIdMap.put(2131427732, 8);
   }

   public PasswordFormBinding(View view) {
      // Nine slots, one past the highest index read below (8).
      this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 9, null, viewIdMap));
   }

   private PasswordFormBinding(View view, Object[] bindings) {
      super(null, view, (Button) bindings[7], (Button) bindings[8], (Button) bindings[1], (PasswordInputComponent) bindings[6]);
      NestedScrollView scrollView = (NestedScrollView) bindings[3];
      Toolbar toolbar = (Toolbar) bindings[2];
      TextView firstTextView = (TextView) bindings[5];
      TextView secondTextView = (TextView) bindings[4];
      this.submitButton.setTag(null);
      ((LinearLayout) bindings[0]).setTag(null);
      setRootTag(view);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      ResetPasswordViewModel viewModel = this.mViewModel;
      boolean enabled = false;
      // Any of the low three bits counts as a change. After invalidateAll() the flags are 4, and 4 & 7 = 4, so
      // the first pass always sets the button.
      long changed = flags & 7L;
      if (changed != 0L) {
         androidx.lifecycle.LiveData submitEnabled;
         if (viewModel != null) {
            submitEnabled = viewModel.getSubmitEnabled();
         } else {
            submitEnabled = null;
         }
         updateLiveDataRegistration(0, submitEnabled);
         // With no view model, submitEnabled stays null and the button still gets a value, so it
         // is reset rather than skipped.
         enabled = androidx.databinding.ViewDataBinding.safeUnbox(submitEnabled != null ? (Boolean) submitEnabled.getValue() : null);
      }
      if (changed != 0L) {
         this.submitButton.setEnabled(enabled);
      }
   }

   /**
    * Bit 2 re-reads submitEnabled from the new view model.
    */
   @Override
   public final void setViewModel(ResetPasswordViewModel viewModel) {
      this.mViewModel = viewModel;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }
      requestRebind();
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
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // This replaces any pending bits rather than adding to them. 4 still falls inside the
         // mask 7 used in executeBindings().
         this.dirtyFlags = 4L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only local field 0 is handled, the slot submitEnabled is passed to in executeBindings().
      if (localFieldId != 0) {
         return false;
      }
      androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
      if (fieldId == 0) {
         synchronized (this) {
            // Bit 0 is inside executeBindings()'s mask, so a LiveData change re-evaluates the enabled state.
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }
}
