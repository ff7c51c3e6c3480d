/*
 * Base type for a customer review row bound through data binding. It holds the row's views, the
 * included rating bar binding, and the two variables that an implementation turns into view state.
 * Setters are abstract so each implementation can mark its own dirty bits and schedule a pass. The
 * getters only return the stored fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RatingItemBinding;

import com.brasario.domain.review.model.CustomerReview;

import nl.brasario.auctionplatform.R;

import nl.brasario.auctionplatform.features.auctiondetail.presentation.items.state.ExpandState;

public abstract class CustomerReviewBinding extends androidx.databinding.ViewDataBinding {
   public static final int NONE;
   public final Button expandButton;
   public final RecyclerView reviewsList;
   public final RatingItemBinding ratingBinding;
   public final TextView customerNameText;
   public final AppCompatTextView commentText;
   public final TextView expandLabel;
   public CustomerReview mCustomerReview;
   public ExpandState mExpandState;

   static {
      NONE = 0;
   }

   public CustomerReviewBinding(
         androidx.databinding.DataBindingComponent _bindingComponent,
         View root,
         Button expandButton,
         RecyclerView reviewsList,
         RatingItemBinding ratingBinding,
         TextView customerNameText,
         AppCompatTextView commentText,
         TextView expandLabel) {
      // One local observable field is reserved. The implementation uses local id 0 for the rating
      // binding.
      super(_bindingComponent, root, 1);
      this.expandButton = expandButton;
      this.reviewsList = reviewsList;
      this.ratingBinding = ratingBinding;
      this.customerNameText = customerNameText;
      this.commentText = commentText;
      this.expandLabel = expandLabel;
   }

   /**
    * Implementations store the state and mark a dirty bit so the expand button and the comment's
    * line limit are rebound.
    */
   public abstract void setExpandState(ExpandState expandState);

   public ExpandState getExpandState() {
      return mExpandState;
   }

   /**
    * Implementations must mark the review bit dirty so the name, comment and rating are rebound.
    */
   public abstract void setCustomerReview(CustomerReview customerReview);

   public CustomerReview getCustomerReview() {
      return mCustomerReview;
   }

   /**
    * Binds an item_comment view that was inflated without data binding.
    */
   public static CustomerReviewBinding bind(View view) {
      // ViewDataBinding.bind builds the binding class registered for that layout. The cast throws
      // ClassCastException if that class is not a CustomerReviewBinding.
      return (CustomerReviewBinding) androidx.databinding.ViewDataBinding.bind(null, view, R.layout.item_comment);
   }
}
