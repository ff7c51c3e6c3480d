package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.brasario.components.ui.passwordinput.PasswordInputComponent;
import com.brasario.components.ui.toolbar.HammerLogoToolbar;

import app.password.PasswordViewModel;

/**
 * Binding for the password form. Only the submit button's enabled state follows data; every other
 * view is only tagged once in the constructor.
 */
public final class PasswordFormBinding extends PasswordFormBindingBase {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * The constructor's final M() call replaces this starting value with 4.
    */
   public long dirtyFlags = -1L;

   static {
      // Keys are layout view ids and values are slots in the array from O(). Slots 0 (root) and 1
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
      Object[] bindings = P1.i_2.O(view, 9, null, viewIdMap);
      Button firstButton = (Button) bindings[7];
      Button secondButton = (Button) bindings[8];
      Button submit = (Button) bindings[1];
      NestedScrollView scrollView = (NestedScrollView) bindings[3];
      PasswordInputComponent passwordInput = (PasswordInputComponent) bindings[6];
      HammerLogoToolbar toolbar = (HammerLogoToolbar) bindings[2];
      TextView firstTextView = (TextView) bindings[5];
      TextView secondTextView = (TextView) bindings[4];
      super(null, view, firstButton, secondButton, submit, passwordInput);
      this.submitButton.setTag(null);
      ((LinearLayout) bindings[0]).setTag(null);
      V(view);
      M();
   }

   @Override
   public final void I() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      PasswordViewModel viewModel = this.mViewModel;
      boolean enabled = false;
      // Any of the low three bits counts as a change. After M() the flags are 4, and 4 & 7 = 4, so
      // the first pass always sets the button.
      long changed = flags & 7L;
      if (changed != 0L) {
         androidx.lifecycle.G_2 submitEnabled;
         if (viewModel != null) {
            submitEnabled = viewModel.submitEnabled;
         } else {
            submitEnabled = null;
         }
         X(0, submitEnabled);
         // With no view model, submitEnabled stays null and the button still gets a value, so it
         // is reset rather than skipped.
         enabled = P1.i_2.T(submitEnabled != null ? (Boolean) submitEnabled.d() : null);
      }
      if (changed != 0L) {
         this.submitButton.setEnabled(enabled);
      }
   }

   @Override
   public final boolean L() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void M() {
      synchronized (this) {
         // This replaces any pending bits rather than adding to them. 4 still falls inside the
         // mask 7 used in I().
         this.dirtyFlags = 4L;
      }
      S();
   }

   @Override
   public final boolean Q(int localFieldId, int fieldId, Object object) {
      boolean changed = false;
      // Only local field 0 is handled, the slot submitEnabled is passed to in I().
      if (localFieldId != 0) {
         return false;
      }
      androidx.lifecycle.G_2 liveData = (androidx.lifecycle.G_2) object;
      if (fieldId == 0) {
         synchronized (this) {
            // Bit 0 is inside I()'s mask, so a LiveData change re-evaluates the enabled state.
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }
}
