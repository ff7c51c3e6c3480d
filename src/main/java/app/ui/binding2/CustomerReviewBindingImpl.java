/*
 * Binds one customer review row. setCustomerReview and setExpandState store their value, mark bit
 * 2 or bit 4, and schedule a pass. executeBindings fills the name, comment and star rating when
 * bit 2 or the full-rebind bit 8 is set. It sets the expand button and the comment's line limit
 * when bit 4 or 8 is set. The included rating bar binding is tied to this one: it is invalidated,
 * given the lifecycle owner and executed with it, and it counts toward pending bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RatingItemBinding;

import com.brasario.domain.review.model.CustomerReview;

import nl.brasario.auctionplatform.features.auctiondetail.presentation.items.state.ExpandState;

import ui.util.ViewUtils;

public final class CustomerReviewBindingImpl extends CustomerReviewBinding {
    /**
     * Sized to the seven slots that mapBindings fills for this layout.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts with every bit set; invalidateAll() in the constructor narrows it to the full-rebind bit 8.
     */
    public long dirtyFlags = -1L;

    static {
        String[] data = new String[]{"component_rating_bar"};
        // The rating bar layout is included under the root at slot 0 and fills slot 4. The
        // constructor casts that slot to RatingItemBinding.
        INCLUDED_LAYOUTS.setIncludes(0, data, new int[]{4}, new int[]{2131624026});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131428343, 5);
        VIEWS_WITH_IDS.put(2131428880, 6);
    }

    public CustomerReviewBindingImpl(final View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 7, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    /**
     * Slot map: 0 is the root, 1 the comment, 2 the expand button, 3 the name, 4 the rating
     * binding, 5 the list and 6 the expand label.
     */
    private CustomerReviewBindingImpl(View root, Object[] views) {
        super(null, root, (Button) views[2], (RecyclerView) views[5], (RatingItemBinding) views[4],
                (TextView) views[3], (AppCompatTextView) views[1], (TextView) views[6]);
        this.expandButton.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        // setContainedBinding links the included binding to this one, so its rebind requests go
        // through this binding.
        if (super.ratingBinding != null) {
            setContainedBinding(super.ratingBinding);
        }
        this.customerNameText.setTag(null);
        this.commentText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setExpandState(ExpandState expandState) {
        // The value is stored before the bit is set. Property observers are notified before the
        // pass is scheduled.
        this.mExpandState = expandState;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    @Override
    public final void setCustomerReview(CustomerReview customerReview) {
        this.mCustomerReview = customerReview;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CustomerReview review = this.mCustomerReview;
        ExpandState expState = this.mExpandState;
        float stars = 0.0F;
        boolean collapsed = false;
        int maxLines = 0;
        String customerName = null;
        String comment = null;
        // Mask 10 is bit 2 or bit 8. With a null review, stars stay 0 and name and comment stay
        // null, and those values are still written below.
        if ((dirtyFlags & 10) != 0 && review != null) {
            comment = review.getComment();
            customerName = review.getCustomerName();
            stars = review.getStars();
        }
        if ((dirtyFlags & 12) != 0) {
            // A null expand state makes both flags false. setVisible then gets false and the
            // comment still gets 4 lines, the same limit as COLLAPSED.
            collapsed = expState == ExpandState.COLLAPSED;
            boolean expanded = expState == ExpandState.EXPANDED;
            if ((dirtyFlags & 12) != 0) {
                dirtyFlags = expanded ? dirtyFlags | 32 : dirtyFlags | 16;
            }
            // Expanded reviews show up to 100 lines, collapsed ones 4
            maxLines = expanded ? 100 : 4;
        }
        if ((dirtyFlags & 12) != 0) {
            ViewUtils.setVisible(this.expandButton, collapsed);
            this.commentText.setMaxLines(maxLines);
        }
        // Only the full-rebind bit sets the rating bar's visible and highlighted flags to false.
        // Later passes leave them alone.
        if ((dirtyFlags & 8) != 0) {
            this.ratingBinding.setVisible(false);
            this.ratingBinding.setHighlighted(false);
        }
        if ((dirtyFlags & 10) != 0) {
            this.ratingBinding.setRating(stars);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerNameText, customerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, comment);
        }
        // Runs the included binding's pending pass after the rating has been handed to it, so the
        // stars are applied in this same pass.
        executeBindingsOn(this.ratingBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked first, and only when they are clear is the rating binding asked.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.ratingBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is enough for a full pass, because every tested mask (10, 12, 8) includes it. The
            // child is invalidated too, so it also redraws fully.
            this.dirtyFlags = 8L;
        }
        this.ratingBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the rating binding, is handled. Its change sets bit 1.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeRatingBinding((RatingItemBinding) object, fieldId);
    }

    private boolean onChangeRatingBinding(RatingItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to the included binding so its LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.ratingBinding.setLifecycleOwner(lifecycleOwner);
    }
}
