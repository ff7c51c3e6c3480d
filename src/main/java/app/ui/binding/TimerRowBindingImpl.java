/*
 * Shows a LotLiveData's bidder label, price label and expiry countdown. Each of its three LiveData
 * is re-read only when that LiveData or the lot data itself changed. onFieldChange sets bit 1, 2
 * or 4 for a change in bidderOut, priceOut or expireDateOut; setViewModel sets bit 8 and
 * invalidateAll sets bit 16. executeBindings takes and clears the flags under the lock,
 * re-registers each matched LiveData and writes its view: the bidder label to subtitleText, the
 * price label to startText and the date to the timer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.brasario.components.ui.timer.TimerComponent;

import java.util.Date;

import app.lotdata.LotLiveData;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ui.util.ViewUtils;
import uitext.UiText;

/**
 * Observes three LiveData of a LotLiveData: the bidder (start label), the price (end label) and
 * the expiry date for the timer. toggleButton, titleText and endText are only located, never written here.
 */
public final class TimerRowBindingImpl extends ViewDataBinding {
   public final ImageButton toggleButton;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TimerComponent timer;
   public final TextView startText;
   public final TextView endText;
   /**
    * Bits: 1 bidder, 2 price, 4 expiry, 8 new lot data, 16 full rebind.
    */
   public long dirtyFlags;
   /**
    * Also set through setViewModel. Assigning the field directly flags nothing, so views change
    * only when a later flag makes executeBindings read it again.
    */
   public LotLiveData lotData;

   public TimerRowBindingImpl(View[] roots) {
      // Three observed fields: bidderOut is local id 0, priceOut is 1 and expireDateOut is 2.
      super((DataBindingComponent) null, roots[0], 3);
      // There are six slots, with slot 0 as the toggle button. Each is cast to a fixed type, so a
      // moved or retyped view fails with ClassCastException.
      Object[] bindings = mapBindings((DataBindingComponent) null, roots, 6, null, null);
      ImageButton toggleView = (ImageButton)bindings[0];
      TextView titleView = (TextView)bindings[5];
      TextView subtitleView = (TextView)bindings[2];
      TimerComponent timerView = (TimerComponent)bindings[4];
      TextView startView = (TextView)bindings[3];
      TextView endView = (TextView)bindings[1];
      this.dirtyFlags = -1L;
      this.toggleButton = toggleView;
      this.toggleButton.setTag((Object)null);
      this.titleText = titleView;
      this.titleText.setTag((Object)null);
      this.subtitleText = subtitleView;
      this.subtitleText.setTag((Object)null);
      this.timer = timerView;
      this.timer.setTag((Object)null);
      this.startText = startView;
      this.startText.setTag((Object)null);
      this.endText = endView;
      this.endText.setTag((Object)null);
      this.setRootTag(roots);
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 16 lies in all three masks (25, 26 and 28), so all three LiveData are re-read.
         this.dirtyFlags = 16L;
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
      // Local ids 0 and 1 go through helper methods and id 2 is handled inline; all three react
      // only to fieldId 0.
      switch(localFieldId) {
      case 0: {
         LiveData<?> liveData = (LiveData<?>)object;
         return this.onStartChanged(fieldId);
      }
      case 1: {
         LiveData<?> liveData = (LiveData<?>)object;
         return this.onEndChanged(fieldId);
      }
      case 2: {
         LiveData<?> liveData = (LiveData<?>)object;
         // Bit 4 is matched only by mask 28, so only the timer is refreshed.
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 4L;
            }
            return true;
         }
         return false;
      }
      default:
         return false;
      }
   }

   public LotLiveData getViewModel() {
      return this.lotData;
   }

   /**
    * Bit 8 makes all three LiveData be read and registered again from the new lot data.
    */
   public final void setViewModel(LotLiveData lotData) {
      this.lotData = lotData;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }
      this.requestRebind();
   }

   /**
    * The lot data is set through setViewModel; no variable is taken by id.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   public final boolean onStartChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            // Matched only by mask 25, so a bidder change re-reads bidderOut alone.
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   public final boolean onEndChanged(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            // Matched only by mask 26, so a price change refreshes startText alone.
            this.dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      LotLiveData lotData = this.lotData;
      Date endDate = null;
      UiText startLabel = null;
      UiText endLabel;

      // Mask 25 is 16|8|1, mask 26 is 16|8|2 and mask 28 is 16|8|4. Example: a price change leaves
      // dirty at 2; 2 & 26 is 2, so the price label is read, while 2 & 25 and 2 & 28 are 0, so the
      // other two views keep their values.
      if ((dirty & 31L) != 0L) {
         if ((dirty & 25L) != 0L) {
            LiveData<?> start;
            if (lotData != null) {
               start = lotData.getBidderOut();
            } else {
               start = null;
            }

            // Moves the observation to the current lotData's bidderOut. A null lotData passes null
            // here.
            this.updateLiveDataRegistration(0, start);
            if (start != null) {
               startLabel = (UiText)start.getValue();
            } else {
               startLabel = null;
            }
         } else {
            startLabel = null;
         }

         if ((dirty & 26L) != 0L) {
            LiveData<?> end;
            if (lotData != null) {
               end = lotData.getPriceOut();
            } else {
               end = null;
            }

            // Moves the observation for local id 1 to the current priceOut, or passes null when
            // there is no lot data.
            this.updateLiveDataRegistration(1, end);
            if (end != null) {
               endLabel = (UiText)end.getValue();
            } else {
               endLabel = null;
            }
         } else {
            endLabel = null;
         }

         if ((dirty & 28L) != 0L) {
            LiveData<?> endDateData;
            if (lotData != null) {
               endDateData = lotData.getExpireDateOut();
            } else {
               endDateData = null;
            }

            this.updateLiveDataRegistration(2, endDateData);
            if (endDateData != null) {
               // endDate stays null when there is no lot data, no date LiveData or no value, and
               // the timer then gets null.
               endDate = (Date)endDateData.getValue();
            }
         }
      } else {
         endDate = null;
         endLabel = null;
      }

      if ((dirty & 25L) != 0L) {
         // The bidder label is written to subtitleText.
         ViewUtils.bindText(this.subtitleText, startLabel);
      }

      if ((dirty & 28L) != 0L) {
         this.timer.setTargetTime(endDate);
      }

      if ((dirty & 26L) != 0L) {
         // The price label is written to startText; endText is not touched.
         ViewUtils.bindText(this.startText, endLabel);
      }

   }
}
