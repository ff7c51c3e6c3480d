/*
 * Data binding for a product ratings summary driven by an AuctionInfo. It shows a large rating
 * component, five linear bars (one per star count), a bar group and two text views. setAuction
 * sets bit 0x40 and invalidateAll sets bit 0x80. executeBindings reads and clears the flags under
 * the lock, recomputes counts and percentages when either bit is set, applies colours and labels
 * only for 0x80, and then lets every included binding run its own pass. Change notifications from
 * the included bindings set bits 0 to 5; these bits only make hasPendingBindings report work.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.auction2.AuctionInfo;
import app.theme.Embellishments;
import app.ui.binding.RatingBinding;
import ui.util.ViewUtils;

import nl.brasario.auctionplatform.R;

public final class ProductRatingsBinding extends ProductRatingsBindingBase {
   /**
    * Sized for eleven binding slots; the six included layouts go into slots 4 to 9 under the root
    * in slot 0.
    */
   public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      String[] layouts = new String[]{"component_rating_bar_large", "item_rating_linear_bar", "item_rating_linear_bar", "item_rating_linear_bar", "item_rating_linear_bar", "item_rating_linear_bar"};
      // Slot 4 takes the large rating bar layout and slots 5 to 9 the same linear bar layout; the
      // int array gives the matching layout resource ids.
      sIncludes.setIncludes(0, layouts, new int[]{4, 5, 6, 7, 8, 9},
            new int[]{2131624027, 2131624319, 2131624319, 2131624319, 2131624319, 2131624319});
      sViewsWithIds = new SparseIntArray();
      // Slot 10 is found by view id rather than by a binding tag.
      sViewsWithIds.put(2131428968, 10);
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      // A setAuction call that lands after the flags are cleared sets 0x40 again, so its value is
      // applied by the next pass at the latest.
      AuctionInfo auction = this.mAuction;
      // Bit 7 is set only by invalidateAll(), so colours and labels are applied on full rebinds only.
      long colorsDirty = flags & 0x80L;
      int oneStarColor;
      int twoStarColor;
      int threeStarColor;
      int fourStarColor;
      if (colorsDirty != 0L) {
         oneStarColor = Embellishments.ratingColorOne(getRoot().getContext());
         twoStarColor = Embellishments.ratingColorTwo(getRoot().getContext());
         threeStarColor = Embellishments.ratingColorThree(getRoot().getContext());
         fourStarColor = Embellishments.ratingColorFour(getRoot().getContext());
      } else {
         oneStarColor = 0;
         twoStarColor = 0;
         threeStarColor = 0;
         fourStarColor = 0;
      }
      // 0xc0 covers 0x40 (setAuction) and 0x80 (invalidateAll), so a new auction or a full rebind
      // both recompute the counts.
      long auctionDirty = flags & 0xc0L;
      int oneStarRating;
      int twoStarPercent;
      String reviewsText;
      int fiveStarRating;
      int fourStarRating;
      int oneStarPercent;
      int twoStarRating;
      boolean countVisible;
      int reviewCount;
      float averageValue;
      int threeStarRating;
      int threeStarPercent;
      int fiveStarPercent;
      boolean summaryVisible;
      int fourStarPercent;
      if (auctionDirty != 0L) {
         Float averageRating;
         if (auction != null) {
            reviewCount = auction.getTotal();
            oneStarRating = auction.getOneStar();
            twoStarRating = auction.getTwoStar();
            threeStarRating = auction.getThreeStar();
            fourStarRating = auction.getFourStar();
            fiveStarRating = auction.getFiveStar();
            // Example: 7 one-star reviews out of 40 gives 7*100/40 = 17, because 17.5 is rounded
            // down.
            oneStarPercent = percentOf(oneStarRating, reviewCount);
            twoStarPercent = percentOf(twoStarRating, reviewCount);
            threeStarPercent = percentOf(threeStarRating, reviewCount);
            fourStarPercent = percentOf(fourStarRating, reviewCount);
            fiveStarPercent = percentOf(fiveStarRating, reviewCount);
            averageRating = auction.getStarsAverage();
            // The bars are shown once there is at least one review.
            summaryVisible = reviewCount > 0;
         } else {
            // With no auction every count is 0, so the bars are hidden and the count text is
            // shown.
            averageRating = null;
            fiveStarPercent = 0;
            fourStarPercent = 0;
            twoStarPercent = 0;
            threeStarRating = 0;
            oneStarRating = 0;
            reviewCount = 0;
            summaryVisible = false;
            fiveStarRating = 0;
            fourStarRating = 0;
            oneStarPercent = 0;
            threeStarPercent = 0;
            twoStarRating = 0;
         }
         // Built in both branches; with no auction the count argument is 0.
         reviewsText = this.reviewCountText.getResources().getString(R.string.reviews_count, Integer.valueOf(reviewCount));
         // A null average, or no auction, gives 0.0 for the large rating component.
         averageValue = averageRating == null ? 0.0F : averageRating.floatValue();
         // ratingText is visible exactly when the bar group is hidden, that is, when there are no
         // reviews.
         countVisible = !summaryVisible;
      } else {
         reviewsText = null;
         oneStarPercent = 0;
         reviewCount = 0;
         twoStarRating = 0;
         twoStarPercent = 0;
         threeStarPercent = 0;
         oneStarRating = 0;
         threeStarRating = 0;
         countVisible = false;
         summaryVisible = false;
         averageValue = 0.0F;
         fiveStarRating = 0;
         fiveStarPercent = 0;
         fourStarPercent = 0;
         fourStarRating = 0;
      }
      // Skipped on a colours-only pass, so the views keep the values set by the last auction pass.
      if (auctionDirty != 0L) {
         // Each star row shows its share of the reviews as the bar and as the percent text.
         this.ratingInclude.setCount(reviewCount);
         this.ratingInclude.setRating(averageValue);
         this.oneStarBar.setPercent(oneStarPercent);
         this.oneStarBar.setProgress(oneStarPercent);
         this.twoStarBar.setPercent(twoStarPercent);
         this.twoStarBar.setProgress(twoStarPercent);
         this.threeStarBar.setPercent(threeStarPercent);
         this.threeStarBar.setProgress(threeStarPercent);
         this.fourStarBar.setPercent(fourStarPercent);
         this.fourStarBar.setProgress(fourStarPercent);
         this.fiveStarBar.setPercent(fiveStarPercent);
         this.fiveStarBar.setProgress(fiveStarPercent);
         ViewUtils.setVisible(this.contentGroup, summaryVisible);
         ViewUtils.setVisible(this.ratingText, countVisible);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewCountText, reviewsText);
      }
      if (colorsDirty != 0L) {
         this.oneStarBar.setIndicatorColor(oneStarColor);
         // The labels are fixed "1" to "5"; five stars share the four-star colour.
         this.oneStarBar.setLabel("1");
         this.twoStarBar.setIndicatorColor(twoStarColor);
         this.twoStarBar.setLabel("2");
         this.threeStarBar.setIndicatorColor(threeStarColor);
         this.threeStarBar.setLabel("3");
         this.fourStarBar.setIndicatorColor(fourStarColor);
         this.fourStarBar.setLabel("4");
         this.fiveStarBar.setIndicatorColor(fourStarColor);
         this.fiveStarBar.setLabel("5");
      }
      // These calls run on every pass, whatever bits were set, so each included binding flushes
      // its own pending work along with this one.
      executeBindingsOn(this.ratingInclude);
      executeBindingsOn(this.fiveStarBar);
      executeBindingsOn(this.fourStarBar);
      executeBindingsOn(this.threeStarBar);
      executeBindingsOn(this.twoStarBar);
      executeBindingsOn(this.oneStarBar);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Reports work if this binding or any included binding has some; the includes are checked
         // in the same order they are executed.
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.ratingInclude.hasPendingBindings()) {
         return true;
      } else if (this.fiveStarBar.hasPendingBindings()) {
         return true;
      } else if (this.fourStarBar.hasPendingBindings()) {
         return true;
      } else if (this.threeStarBar.hasPendingBindings()) {
         return true;
      } else if (this.twoStarBar.hasPendingBindings()) {
         return true;
      } else {
         return this.oneStarBar.hasPendingBindings();
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Replaces any earlier bits, including a pending 0x40. 128 (0x80) falls inside both
         // masks, so the auction values are still recomputed.
         this.mDirtyFlags = 128L;
      }
      // Each included binding is invalidated too, so its next pass reapplies all of its own
      // values.
      this.ratingInclude.invalidateAll();
      this.fiveStarBar.invalidateAll();
      this.fourStarBar.invalidateAll();
      this.threeStarBar.invalidateAll();
      this.twoStarBar.invalidateAll();
      this.oneStarBar.invalidateAll();
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slots 0–4 are the linear rows and slot 5 is the large rating binding. Each sets its own
      // bit, 0 through 5. None of those bits lie in executeBindings()'s masks, so a child change only triggers a
      // pass that runs the executeBindingsOn() calls.
      switch (localFieldId) {
      case 0: {
         ProgressRowBinding row = (ProgressRowBinding) object;
         return this.onChangeRatingFirst(fieldId);
      }
      case 1: {
         ProgressRowBinding row = (ProgressRowBinding) object;
         return this.onChangeRatingSecond(fieldId);
      }
      case 2: {
         ProgressRowBinding row = (ProgressRowBinding) object;
         return this.onChangeRatingThird(fieldId);
      }
      case 3: {
         ProgressRowBinding row = (ProgressRowBinding) object;
         return this.onChangeRatingFourth(fieldId);
      }
      case 4: {
         ProgressRowBinding row = (ProgressRowBinding) object;
         return this.onChangeRatingFifth(fieldId);
      }
      case 5: {
         RatingBinding rating = (RatingBinding) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.mDirtyFlags |= 0x20L;
            }
            return true;
         }
         return false;
      }
      default:
         return false;
      }
   }

   @Override
   public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
      // Each include receives the same lifecycle owner as this binding.
      super.setLifecycleOwner(owner);
      this.ratingInclude.setLifecycleOwner(owner);
      this.fiveStarBar.setLifecycleOwner(owner);
      this.fourStarBar.setLifecycleOwner(owner);
      this.threeStarBar.setLifecycleOwner(owner);
      this.twoStarBar.setLifecycleOwner(owner);
      this.oneStarBar.setLifecycleOwner(owner);
   }

   /**
    * Only field id 0 marks the binding dirty; any other id returns false. The four sibling
    * handlers follow the same pattern with their own bits.
    */
   public final boolean onChangeRatingThird(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeRatingFifth(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeRatingSecond(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeRatingFourth(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeRatingFirst(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   public ProductRatingsBinding(androidx.databinding.DataBindingComponent component, View view, RatingBinding largeRow, ProgressRowBinding firstRow, ProgressRowBinding secondRow, ProgressRowBinding thirdRow, ProgressRowBinding fourthRow, ProgressRowBinding fifthRow, Group group, TextView countText, TextView summaryText) {
      super(component, view, largeRow, firstRow, secondRow, thirdRow, fourthRow, fifthRow, group, countText, summaryText);
      // Each included binding gets this binding as its container.
      setContainedBinding(largeRow);
      setContainedBinding(firstRow);
      setContainedBinding(secondRow);
      setContainedBinding(thirdRow);
      setContainedBinding(fourthRow);
      setContainedBinding(fifthRow);
   }

   @Override
   public final void setAuction(AuctionInfo auction) {
      // The auction is stored before the bit is set, so a pass that sees 0x40 also sees the new
      // value.
      this.mAuction = auction;
      synchronized (this) {
         this.mDirtyFlags |= 0x40L;
      }
      notifyPropertyChanged(1);
      requestRebind();
   }

   /**
    * Nothing in the app sets a variable by id, so no id is taken.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   /**
    * The share of all reviews that count represents, rounded down; 0 when there are none.
    */
   private static int percentOf(int count, int total) {
      // Example: 2 of 3 reviews gives 200/3 = 66. A total of 0 returns 0 instead of dividing by
      // zero. count * 100 stays within int range for counts up to 21474836.
      return total > 0 ? count * 100 / total : 0;
   }
}
