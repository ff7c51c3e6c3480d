/*
 * Holds the timer layout's four views, found by id from the layout's roots into a five-slot array,
 * and a countdown timer reference that the component sets after binding. The layout binds no
 * expressions, so rebinds only clear dirtyFlags. Setting the countdown timer stores it without
 * marking anything dirty or requesting a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.brasario.components.ui.timer.TimerComponent;

import nl.brasario.auctionplatform.R;

/**
 * Binding of component_timer, inflated into the animated TimerComponent: the countdown text, the
 * two Lottie animations that loop in step, and the container of the progress indicators the
 * component colours.
 */
public final class ComponentTimerBinding extends ViewDataBinding {
   /**
    * Views take slots 1 to 4 in declaration order; slot 0 is taken by the root.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final TimerComponent timerView;
   public final LottieAnimationView animationFirst;
   public final LottieAnimationView animationSecond;
   public final ViewGroup indicatorContainer;
   public long dirtyFlags;
   // The countdown state the animated TimerComponent hands in once the layout is bound.
   private countdown.CountdownTimer mCountdownTimer;

   public ComponentTimerBinding(View[] roots) {
      this(roots, mapBindings((DataBindingComponent) null, roots, 5, null, sViewsWithIds));
   }

   private ComponentTimerBinding(View[] roots, Object[] bindings) {
      // The first root is the one passed to the base class as the binding's root.
      super((DataBindingComponent) null, roots[0], 0);
      this.timerView = (TimerComponent) bindings[1];
      this.animationFirst = (LottieAnimationView) bindings[2];
      this.animationSecond = (LottieAnimationView) bindings[3];
      this.indicatorContainer = (ViewGroup) bindings[4];
      this.dirtyFlags = -1L;
      ((View) bindings[0]).setTag(null);
      this.setRootTag(roots);
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 1 is the only flag this binding uses; no variable has a bit of its own.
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
    * The layout declares no variables, so no id is taken.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         // Clearing the flag is all a rebind does here.
         this.dirtyFlags = 0L;
      }
   }

   /**
    * Null until setCountdownTimer is first called.
    */
   public countdown.CountdownTimer getCountdownTimer() {
      return this.mCountdownTimer;
   }

   /**
    * Stores the reference only: no dirty bit is set and no rebind is requested, since no view
    * reads it through this binding.
    */
   public void setCountdownTimer(countdown.CountdownTimer countdownTimer) {
      this.mCountdownTimer = countdownTimer;
   }

   static {
      sViewsWithIds.put(R.id.timerView, 1);
      sViewsWithIds.put(R.id.animationFirst, 2);
      sViewsWithIds.put(R.id.animationSecond, 3);
      sViewsWithIds.put(R.id.indicatorContainer, 4);
   }
}
