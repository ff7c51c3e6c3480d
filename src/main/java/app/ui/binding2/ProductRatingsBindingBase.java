package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.auction2.AuctionInfo;
import app.ui.binding.RatingBinding;

/**
 * Base binding of item_review_summary: the large average-rating include, one bar row per star
 * count, the group holding the bars, the text shown when there are no reviews and the review
 * count. The six included bindings are its six observed fields.
 */
public abstract class ProductRatingsBindingBase extends ViewDataBinding {
   public final RatingBinding ratingInclude;
   public final ProgressRowBinding oneStarBar;
   public final ProgressRowBinding twoStarBar;
   public final ProgressRowBinding threeStarBar;
   public final ProgressRowBinding fourStarBar;
   public final ProgressRowBinding fiveStarBar;
   public final Group contentGroup;
   public final TextView ratingText;
   public final TextView reviewCountText;
   /**
    * The review summary shown; null clears every row.
    */
   public AuctionInfo mAuction;

   public ProductRatingsBindingBase(DataBindingComponent bindingComponent, View root, RatingBinding ratingInclude,
         ProgressRowBinding oneStarBar, ProgressRowBinding twoStarBar, ProgressRowBinding threeStarBar,
         ProgressRowBinding fourStarBar, ProgressRowBinding fiveStarBar, Group contentGroup, TextView ratingText,
         TextView reviewCountText) {
      super(bindingComponent, root, 6);
      this.ratingInclude = ratingInclude;
      this.oneStarBar = oneStarBar;
      this.twoStarBar = twoStarBar;
      this.threeStarBar = threeStarBar;
      this.fourStarBar = fourStarBar;
      this.fiveStarBar = fiveStarBar;
      this.contentGroup = contentGroup;
      this.ratingText = ratingText;
      this.reviewCountText = reviewCountText;
   }

   public AuctionInfo getAuction() {
      return mAuction;
   }

   /**
    * Implementations must mark the summary dirty so every row is rebound.
    */
   public abstract void setAuction(AuctionInfo auction);

   /** Open to DataBinderMapperImpl, which links the included rows to this summary as it builds it. */
   @Override
   public void setContainedBinding(ViewDataBinding included) {
      super.setContainedBinding(included);
   }
}
