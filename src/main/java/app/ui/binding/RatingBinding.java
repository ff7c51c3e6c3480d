/*
 * Shows a rating on a MaterialRatingBar and as one-decimal text, and hides that text while the
 * review count is not positive. setCount and setRating each store their field, OR in their own
 * dirty bit and schedule a pass. executeBindings then clears the flags and updates only the views
 * those bits reach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ui.util.ViewUtils;

public final class RatingBinding extends ViewDataBinding {

    /**
     * Read only by executeBindings. Writing this field directly sets no dirty bit, so the views
     * change only after a setter or invalidateAll.
     */
    public float rating;
    public int count;
    public final MaterialRatingBar ratingBar;
    public final TextView valueText;
    // Bit 1 follows the count, 2 the rating, 4 a full rebind.
    public long dirtyFlags;

    public RatingBinding(View view) {
        // The views are mapped before the superclass constructor runs.
        this(view, mapBindings((DataBindingComponent) null, view, 3, null, null));
    }

    private RatingBinding(View view, Object[] bindings) {
        // Zero observable fields: nothing is ever registered, so onFieldChange has nothing to
        // handle.
        super((DataBindingComponent) null, view, 0);
        MaterialRatingBar ratingBar = (MaterialRatingBar) bindings[2];
        this.ratingBar = ratingBar;
        TextView valueText = (TextView) bindings[1];
        this.valueText = valueText;
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.valueText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        boolean valueTextVisible;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int count2 = this.count;
        float rating3 = this.rating;
        // Mask 5 is the count bit 1 plus the full-rebind bit 4; mask 6 below is the rating bit 2
        // plus 4.
        long j = 5 & dirtyFlags2;
        if (j != 0) {
            boolean valueTextVisible2 = false;
            // A count of zero or below hides the value text; for example, count 3 shows it.
            if (count2 > 0) {
                valueTextVisible2 = true;
            }
            valueTextVisible = valueTextVisible2;
        } else {
            valueTextVisible = false;
        }
        long j2 = 6 & dirtyFlags2;
        // Formatted with the default locale, so 3.76f becomes "3.8", or "3,8" where a comma is the
        // decimal separator.
        String ratingText = j2 != 0 ? String.format("%.1f", Float.valueOf(rating3)) : null;
        if (j2 != 0) {
            RatingBar ratingBar2 = this.ratingBar;
            // Setting only on a change avoids reapplying the same rating to the bar.
            if (ratingBar2.getRating() != rating3) {
                ratingBar2.setRating(rating3);
            }
            TextViewBindingAdapter.setText(this.valueText, ratingText);
        }
        if (j != 0) {
            ViewUtils.setVisible(this.valueText, valueTextVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * The variables are set through their setters; no variable is taken by id.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void setCount(int count) {
        this.count = count;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    public final void setRating(float rating) {
        this.rating = rating;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }
}
