package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.auction2.AuctionInfo;
import app.theme.Embellishments;
import app.ui.binding.RatingBinding;
import ui.util.ViewUtils;

/**
 * Binds an AuctionInfo to a large rating summary and five per-star rows. The child bindings are
 * driven from here on every pass.
 */
public final class ProductRatingsBinding extends ProductRatingsBindingBase {
   /**
    * Sized 11, one past the highest slot used here (10).
    */
   public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      // Names, slot indices and layout ids must stay aligned. Slot 4 is the large bar and slots
      // 5–9 are the five linear rows, all under parent slot 0.
      String[] layouts = new String[]{"component_rating_bar_large", "item_rating_linear_bar", "item_rating_linear_bar", "item_rating_linear_bar", "item_rating_linear_bar", "item_rating_linear_bar"};
      includedLayouts.setIncludes(0, layouts, new int[]{4, 5, 6, 7, 8, 9},
            new int[]{2131624027, 2131624319, 2131624319, 2131624319, 2131624319, 2131624319});
      viewIdMap = new SparseIntArray();
      viewIdMap.put(2131428968, 10);
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      AuctionInfo auction = this.mAuction;
      // Bit 7 is set only by invalidateAll(), so colours and labels are applied on full rebinds only.
      long colorsDirty = flags & 0x80L;
      int oneStarColor;
      int twoStarColor;
      int threeStarColor;
      int fourStarColor;
      if (colorsDirty != 0L) {
         oneStarColor = Embellishments.ratingColorOne(this.f.getContext());
         twoStarColor = Embellishments.ratingColorTwo(this.f.getContext());
         threeStarColor = Embellishments.ratingColorThree(this.f.getContext());
         fourStarColor = Embellishments.ratingColorFour(this.f.getContext());
      } else {
         oneStarColor = 0;
         twoStarColor = 0;
         threeStarColor = 0;
         fourStarColor = 0;
      }
      // Mask 0xc0 covers bit 6 and bit 7, so a full rebind also reapplies the auction data.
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
            // With a null auction every count, percent and flag falls back to 0 or false.
            twoStarPercent = auction.twoStarPercent;
            threeStarRating = auction.threeStarRating;
            oneStarRating = auction.oneStarRating;
            reviewCount = auction.reviewCount;
            fourStarRating = auction.fourStarRating;
            fiveStarRating = auction.fiveStarRating;
            fourStarPercent = auction.fourStarPercent;
            averageRating = auction.averageRating;
            twoStarRating = auction.twoStarRating;
            oneStarPercent = auction.oneStarPercent;
            threeStarPercent = auction.threeStarPercent;
            fiveStarPercent = auction.fiveStarPercent;
            summaryVisible = auction.summaryVisible;
         } else {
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
         // The text gets reviewCount, which is 0 when the auction is null.
         reviewsText = this.summaryView.getResources().getString(2132083813, Integer.valueOf(reviewCount));
         // A null average shows as a 0.0 rating.
         averageValue = averageRating == null ? 0.0F : averageRating.floatValue();
         // The count view and the summary group are always shown opposite to each other.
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
      if (auctionDirty != 0L) {
         // Row order is offset by one: secondRatingRow carries one-star data, third two-star,
         // fourth three-star, fifth four-star, and ratingBinding five-star.
         this.largeRatingRow.setCount(reviewCount);
         this.largeRatingRow.setRating(averageValue);
         this.secondRatingRow.setPercent(oneStarPercent);
         this.secondRatingRow.setRating(oneStarRating);
         this.thirdRatingRow.setPercent(twoStarPercent);
         this.thirdRatingRow.setRating(twoStarRating);
         this.fourthRatingRow.setPercent(threeStarPercent);
         this.fourthRatingRow.setRating(threeStarRating);
         this.fifthRatingRow.setPercent(fourStarPercent);
         this.fifthRatingRow.setRating(fourStarRating);
         this.ratingBinding.setPercent(fiveStarPercent);
         this.ratingBinding.setRating(fiveStarRating);
         ViewUtils.setVisible(this.summaryGroup, summaryVisible);
         ViewUtils.setVisible(this.countView, countVisible);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, reviewsText);
      }
      if (colorsDirty != 0L) {
         this.secondRatingRow.setIndicatorColor(oneStarColor);
         // The labels are fixed "1" to "5" and follow the same row offset as the data.
         this.secondRatingRow.setLabel("1");
         this.thirdRatingRow.setIndicatorColor(twoStarColor);
         this.thirdRatingRow.setLabel("2");
         this.fourthRatingRow.setIndicatorColor(threeStarColor);
         this.fourthRatingRow.setLabel("3");
         this.fifthRatingRow.setIndicatorColor(fourStarColor);
         this.fifthRatingRow.setLabel("4");
         this.ratingBinding.setIndicatorColor(fourStarColor);
         this.ratingBinding.setLabel("5");
      }
      // These run on every pass, whichever bits were dirty.
      executeBindingsOn(this.largeRatingRow);
      executeBindingsOn(this.ratingBinding);
      executeBindingsOn(this.fifthRatingRow);
      executeBindingsOn(this.fourthRatingRow);
      executeBindingsOn(this.thirdRatingRow);
      executeBindingsOn(this.secondRatingRow);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // The binding's own flags are checked first, then each child in turn. Any pending child
         // makes this binding pending.
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }
      if (this.largeRatingRow.hasPendingBindings()) {
         return true;
      } else if (this.ratingBinding.hasPendingBindings()) {
         return true;
      } else if (this.fifthRatingRow.hasPendingBindings()) {
         return true;
      } else if (this.fourthRatingRow.hasPendingBindings()) {
         return true;
      } else if (this.thirdRatingRow.hasPendingBindings()) {
         return true;
      } else {
         return this.secondRatingRow.hasPendingBindings();
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // This assignment drops any pending child bits 0–5 and keeps only bit 7. Every child is
         // then fully rebound as well.
         this.dirtyFlags = 128L;
      }
      this.largeRatingRow.invalidateAll();
      this.ratingBinding.invalidateAll();
      this.fifthRatingRow.invalidateAll();
      this.fourthRatingRow.invalidateAll();
      this.thirdRatingRow.invalidateAll();
      this.secondRatingRow.invalidateAll();
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slots 0–4 are the linear rows and slot 5 is the large rating binding. Each sets its own
      // bit, 0 through 5. None of those bits lie in executeBindings()'s masks, so a child change only triggers a
      // pass that runs the executeBindingsOn() calls.
      switch (localFieldId) {
      case 0: {
         ItemRatingLinearBarBinding row = (ItemRatingLinearBarBinding) object;
         return this.onChangeRatingFirst(fieldId);
      }
      case 1: {
         ItemRatingLinearBarBinding row = (ItemRatingLinearBarBinding) object;
         return this.onChangeRatingSecond(fieldId);
      }
      case 2: {
         ItemRatingLinearBarBinding row = (ItemRatingLinearBarBinding) object;
         return this.onChangeRatingThird(fieldId);
      }
      case 3: {
         ItemRatingLinearBarBinding row = (ItemRatingLinearBarBinding) object;
         return this.onChangeRatingFourth(fieldId);
      }
      case 4: {
         ItemRatingLinearBarBinding row = (ItemRatingLinearBarBinding) object;
         return this.onChangeRatingFifth(fieldId);
      }
      case 5: {
         RatingBinding rating = (RatingBinding) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 0x20L;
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
      // Every child receives the same owner, after the base.
      super.setLifecycleOwner(owner);
      this.largeRatingRow.setLifecycleOwner(owner);
      this.ratingBinding.setLifecycleOwner(owner);
      this.fifthRatingRow.setLifecycleOwner(owner);
      this.fourthRatingRow.setLifecycleOwner(owner);
      this.thirdRatingRow.setLifecycleOwner(owner);
      this.secondRatingRow.setLifecycleOwner(owner);
   }

   public final boolean onChangeRatingThird(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeRatingFifth(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 0x10L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeRatingSecond(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeRatingFourth(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   public final boolean onChangeRatingFirst(int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   public ProductRatingsBinding(androidx.databinding.DataBindingComponent component, View view, RatingBinding largeRow, ItemRatingLinearBarBinding firstRow, ItemRatingLinearBarBinding secondRow, ItemRatingLinearBarBinding thirdRow, ItemRatingLinearBarBinding fourthRow, ItemRatingLinearBarBinding fifthRow, Group group, TextView countText, TextView summaryText) {
      super(component, view, largeRow, firstRow, secondRow, thirdRow, fourthRow, fifthRow, group, countText, summaryText);
   }
}
