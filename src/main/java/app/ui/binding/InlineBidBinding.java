/*
 * Shows an InlineBidViewModel's price label and whether stepping down is allowed, and routes three
 * button clicks back into the model. setState stores the model and flags bit 4. LiveData changes
 * flag bit 1 (price) or bit 2 (step-down enabled) through onFieldChange, and invalidateAll sets
 * bit 8. executeBindings takes and clears the flags under the lock, re-reads and re-registers only
 * the LiveData whose mask matches, and writes only the affected views. Clicks read the model
 * current at click time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brasario.components.ui.inlinebid.InlineBidViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import listener.ClickHandler;
import listener.ClickListener;
import ui.util.ViewUtils;
import uitext.UiText;

/**
 * Binds an InlineBidViewModel to the step-up, submit and step-down controls. As a ClickHandler it
 * receives all three clicks through onClick, told apart by action id.
 */
public final class InlineBidBinding extends ViewDataBinding implements ClickHandler {
   public final AppCompatImageView stepUpButton;
   public final Button submitButton;
   public final AppCompatImageView stepDownButton;
   public final TextView amountText;
   /**
    * Bits: 1 price changed, 2 step-down flag changed, 4 new model, 8 full rebind.
    */
   public long dirtyFlags;
   /**
    * Read by executeBindings and onClick. When null, clicks do nothing, and on the next matching
    * rebind the price label gets null and step-down is disabled.
    */
   private InlineBidViewModel mState;
   public final ClickListener stepUpListener;
   public final ClickListener submitListener;
   public final ClickListener stepDownListener;

   public InlineBidBinding(View[] roots) {
      // Two observed fields: the price LiveData is local id 0 and the step-down-enabled LiveData is
      // local id 1.
      super((DataBindingComponent) null, roots[0], 2);
      Object[] bindings = mapBindings((DataBindingComponent) null, roots, 6, null, null);
      AppCompatImageView stepUpView = (AppCompatImageView)bindings[3];
      Button submitView = (Button)bindings[5];
      AppCompatImageView stepDownView = (AppCompatImageView)bindings[1];
      TextView amountView = (TextView)bindings[2];
      this.dirtyFlags = -1L;
      this.stepUpButton = stepUpView;
      this.stepUpButton.setTag((Object)null);
      this.submitButton = submitView;
      this.submitButton.setTag((Object)null);
      ((LinearLayout)bindings[0]).setTag((Object)null);
      ((Space)bindings[4]).setTag((Object)null);
      this.stepDownButton = stepDownView;
      this.stepDownButton.setTag((Object)null);
      this.amountText = amountView;
      this.amountText.setTag((Object)null);
      this.setRootTag(roots);
      // The action ids match the cases in onClick: 2 steps up, 3 submits and 1 steps down. The
      // listeners are attached in executeBindings, not here.
      this.stepUpListener = new ClickListener(this, 2);
      this.submitListener = new ClickListener(this, 3);
      this.stepDownListener = new ClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 8 alone matches all three masks in executeBindings (13, 14 and 8), so both LiveData
         // are re-read and the listeners are attached again.
         this.dirtyFlags = 8L;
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
      // Only fieldId 0 marks a LiveData dirty; any other id returns false.
      switch(localFieldId) {
      case 0: {
         MutableLiveData<?> liveData = (MutableLiveData<?>)object;
         return this.onStateChanged(fieldId);
      }
      default:
         return false;
      case 1: {
         MutableLiveData<?> liveData = (MutableLiveData<?>)object;
         boolean changed = false;
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 2L;
               changed = true;
            }
         }
         return changed;
      }
      }
   }

   public InlineBidViewModel getState() {
      return this.mState;
   }

   /**
    * Bit 4 makes both LiveData be read and registered again from the new view model.
    */
   public final void setState(InlineBidViewModel state) {
      this.mState = state;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }
      this.requestRebind();
   }

   /**
    * The view model is set through setState; no variable is taken by id.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   /**
    * Sets bit 1, which executeBindings matches only through mask 13, so the price label is re-read
    * alone.
    */
   public final boolean onStateChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   @Override
   public final void onClick(int action) {
      InlineBidViewModel viewModel;
      switch(action) {
      case 1:
         viewModel = this.mState;
         if (viewModel != null) {
            // Step down passes selectBid one less than the current selection. The callback then
            // gets selectedBid as read after selectBid, so it reports whatever selectBid left in
            // place.
            viewModel.selectBid(viewModel.selectedBid - 1);
            viewModel.onSelectedBidChanged.invoke(viewModel.selectedBid);
         }

         return;
      case 2:
         viewModel = this.mState;
         if (viewModel != null) {
            viewModel.selectBid(viewModel.selectedBid + 1);
            viewModel.onSelectedBidChanged.invoke(viewModel.selectedBid);
         }

         return;
      case 3:
         viewModel = this.mState;
         if (viewModel != null) {
            // Submit reports the current selection without changing it, then falls into the empty
            // default.
            viewModel.onBidSubmitted.invoke(viewModel.selectedBid);
         }
      default:
      }
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      InlineBidViewModel state = this.mState;
      boolean enabled = false;
      UiText amountLabel = null;

      // Mask 15 covers every bit. Mask 13 is 1|4|8 for the price and mask 14 is 2|4|8 for the
      // step-down flag. Example: a price change alone leaves dirty at 1; 1 & 13 is 1, so the price
      // is re-read, while 1 & 14 is 0, so the step-down button is untouched.
      if ((dirty & 15L) != 0L) {
         if ((dirty & 13L) != 0L) {
            LiveData<?> priceLiveData;
            if (state != null) {
               priceLiveData = state.priceEventLiveData;
            } else {
               priceLiveData = null;
            }

            // Moves the observation to the current model's price LiveData; with no model, null is
            // passed.
            this.updateLiveDataRegistration(0, priceLiveData);
            if (priceLiveData != null) {
               amountLabel = (UiText)priceLiveData.getValue();
            } else {
               amountLabel = null;
            }
         } else {
            amountLabel = null;
         }

         if ((dirty & 14L) != 0L) {
            LiveData<?> enabledLiveData;
            if (state != null) {
               enabledLiveData = state.stepDownEnabledLiveData;
            } else {
               enabledLiveData = null;
            }

            this.updateLiveDataRegistration(1, enabledLiveData);
            // safeUnbox turns a missing LiveData or a null value into false, which disables
            // step-down.
            enabled = safeUnbox(enabledLiveData != null ? (Boolean)enabledLiveData.getValue() : null);
         }
      }

      // Listeners are set only on a full rebind; setState alone leaves the ones from the last full
      // rebind in place.
      if ((dirty & 8L) != 0L) {
         this.stepUpButton.setOnClickListener(this.stepUpListener);
         this.submitButton.setOnClickListener(this.submitListener);
         this.stepDownButton.setOnClickListener(this.stepDownListener);
      }

      if ((dirty & 14L) != 0L) {
         this.stepDownButton.setEnabled(enabled);
      }

      if ((dirty & 13L) != 0L) {
         ViewUtils.bindText(this.amountText, amountLabel);
      }

   }
}
