/*
 * Data binding for a card with title and subtitle text and a click listener. Each of the three
 * setters stores its value, sets its dirty bit, notifies a property id and requests a rebind.
 * executeBindings() then copies and clears the flags under the lock and updates only the views
 * whose own bit or the full-refresh bit is set.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import listener.ClickListener;

public final class ItemDetailBinding extends ViewDataBinding {
    public String subtitle;
    public String title;
    public final TextView subtitleText;
    public final CardView cardView;
    public final TextView titleText;
    public long mDirtyFlags;
    @Nullable
    public ClickListener clickListener;

    /**
     * The flags start at 0 and invalidateAll() is not called here, so nothing is bound until a
     * setter or invalidateAll() runs.
     */
    public ItemDetailBinding(DataBindingComponent bindingComponent, View root, TextView subtitleText, CardView cardView, TextView titleText) {
        // 0 observable slots: values arrive only through the setters.
        super(bindingComponent, root, 0);

        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.titleText = titleText;
    }


    /**
     * Bits: 1 title, 2 subtitle, 4 click listener, 8 full refresh from invalidateAll(). Each mask pairs one
     * bit with 8, e.g. 9 = 8 + 1, so a full refresh rebinds all three views.
     */
    public final void executeBindings() {
        long flags;
        String str;
        ClickListener clickListener;

        synchronized (this) {
            long j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            flags = j;
        }
        // Fields are read after the lock is released; a setter that runs meanwhile sets its bit
        // again, so the next pass applies the newer value.
        String str2 = this.title;
        str = this.subtitle;
        clickListener = this.clickListener;

        // 12 = 8 + 4; a null listener is passed straight to setOnClickListener.
        if ((flags & 12L) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
        if ((flags & 10L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, str);
        }
        if ((flags & 9L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, str2);
        }
    }


    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }


    public final void invalidateAll() {
        synchronized (this) {
            // 8 alone passes all three masks: 8 & 9, 8 & 10 and 8 & 12 are each nonzero.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }


    /**
     * Nothing in the app sets a variable by id, so no id is taken.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }


    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable slots are registered, so nothing is handled.
        return false;
    }


    public final void setSubtitle(@Nullable String str) {
        this.subtitle = str;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies property id 1 to callbacks added through addOnPropertyChangedCallback, then
        // schedules the rebind.
        notifyPropertyChanged(1);
        requestRebind();
    }


    public final void setTitle(@Nullable String str) {
        this.title = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    public final void setClickListener(@Nullable ClickListener iClickListener) {
        this.clickListener = iClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
}
