/*
 * Binds one rating row: an icon, a rating bar, the one-decimal rating in titleText, a review-count
 * subtitle and a value text. The icon follows visible, and the other visibilities are derived from
 * count, rating and highlighted. Each setter ORs its bit into dirtyFlags and schedules a pass.
 * executeBindings snapshots the flags, adds per-pass bits recording whether count > 0 and whether
 * the row is highlighted, and derives each view's visibility from those bits.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ui.util.ViewUtils;

public final class RatingItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public boolean highlighted;
    public boolean visible;
    public float rating;
    public int count;
    public final ImageView iconView;
    public final MaterialRatingBar ratingBar;
    public final TextView valueText;
    public final TextView subtitleText;
    public final TextView titleText;
    // Bits 0-3 follow the variables, 16 a full rebind; higher bits are derived per pass.
    public long dirtyFlags;

    static {
        DEFAULT_VALUE = 0;
    }

    public RatingItemBinding(View view) {
        // The views are mapped before the superclass constructor runs.
        this(view, mapBindings((DataBindingComponent) null, view, 6, null, null));
    }

    private RatingItemBinding(View view, Object[] bindings) {
        super((DataBindingComponent) null, view, 0);
        ImageView imageView = (ImageView) bindings[5];
        this.iconView = imageView;
        MaterialRatingBar ratingBar = (MaterialRatingBar) bindings[2];
        this.ratingBar = ratingBar;
        TextView valueText = (TextView) bindings[4];
        this.valueText = valueText;
        TextView subtitleText = (TextView) bindings[3];
        this.subtitleText = subtitleText;
        TextView titleText = (TextView) bindings[1];
        this.titleText = titleText;
        this.dirtyFlags = -1L;
        this.iconView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        this.ratingBar.setTag(null);
        this.valueText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        boolean valueTextVisible = false;
        boolean titleTextVisible = true;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int localCount = this.count;
        boolean localVisible = this.visible;
        float localRating = this.rating;
        boolean localHighlighted = this.highlighted;
        String reviewsText;
        boolean infoAvailable;
        // 29 = count 1 + rating 4 + highlighted 8 + full 16. The masks below combine the same
        // bits, e.g. 17 = count + full, 21 = count + rating + full, 25 = count + highlighted +
        // full.
        if ((dirtyFlags & 29) != 0) {
            // The subtitle is a string resource formatted with the count.
            reviewsText = (dirtyFlags & 17) != 0
                    ? this.subtitleText.getResources().getString(2132083807, Integer.valueOf(localCount))
                    : null;
            infoAvailable = localCount > 0;
            if ((dirtyFlags & 21) != 0) {
                // These bits live only in the local copy. 64 or 32 record whether count > 0, 256
                // or 128 do the same under mask 25, and 1024 or 512 record whether the row is
                // highlighted. They never reach the field, so each pass derives them afresh.
                dirtyFlags |= infoAvailable ? 64 : 32;
            }
            if ((dirtyFlags & 25) != 0) {
                dirtyFlags |= infoAvailable ? 256 : 128;
            }
        } else {
            reviewsText = null;
            infoAvailable = false;
        }
        String ratingText = (dirtyFlags & 20) != 0 ? String.format("%.1f", Float.valueOf(localRating)) : null;
        if ((dirtyFlags & 25) != 0) {
            if (localHighlighted) {
                dirtyFlags |= 1024;
            } else {
                dirtyFlags |= 512;
            }
        }
        // noReviews needs bit 1024, so it holds only for a highlighted row with a count of exactly
        // 0; a negative count leaves it false.
        boolean noReviews = (dirtyFlags & 1024) != 0 && localCount == 0;
        // hasRating reads bit 32, which is set only when the count is not positive.
        boolean hasRating = (dirtyFlags & 32) != 0 && localRating > 0.0f;
        long j2 = dirtyFlags & 25;
        // Parsed as (j2 != 0 && infoAvailable) ? localHighlighted : false, so the subtitle shows
        // only for a highlighted row with count > 0.
        boolean subtitleTextVisible = j2 != 0 && infoAvailable ? localHighlighted : false;
        long j3 = dirtyFlags & 21;
        // The title shows when count > 0, and otherwise only when rating > 0. For example, count 0
        // with rating 4.5 shows "4.5"; count 0 with rating 0 hides it.
        if (j3 != 0) {
            if (!infoAvailable) {
                titleTextVisible = hasRating;
            }
        } else {
            titleTextVisible = false;
        }
        // The value text shows only for a highlighted row with count 0. Trace count 0, highlighted
        // true: bit 1024 is set, noReviews is true, valueText is shown and the subtitle is hidden.
        if (j2 != 0 && localHighlighted) {
            valueTextVisible = noReviews;
        }
        if ((dirtyFlags & 18) != 0) {
            ViewUtils.setVisible(this.iconView, localVisible);
        }
        if ((dirtyFlags & 20) != 0) {
            RatingBar ratingBar2 = this.ratingBar;
            if (ratingBar2.getRating() != localRating) {
                ratingBar2.setRating(localRating);
            }
            // The formatted rating goes into titleText, not valueText.
            TextViewBindingAdapter.setText(this.titleText, ratingText);
        }
        if (j2 != 0) {
            ViewUtils.setVisible(this.valueText, valueTextVisible);
            ViewUtils.setVisible(this.subtitleText, subtitleTextVisible);
        }
        if ((dirtyFlags & 17) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, reviewsText);
        }
        if (j3 != 0) {
            ViewUtils.setVisible(this.titleText, titleTextVisible);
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
            dirtyFlags = 16;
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

    public final void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    public final void setRating(float rating) {
        this.rating = rating;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    public final void setCount(int count) {
        this.count = count;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        requestRebind();
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
}
