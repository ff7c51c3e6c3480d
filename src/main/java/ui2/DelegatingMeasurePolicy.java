package ui2;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Forwards every call to the insets held in snapshot state, so swapping them takes effect on the
 * next call without replacing this object.
 */
public final class DelegatingMeasurePolicy implements WindowInsets {
    public final ParcelableSnapshotMutableState delegate;

    public DelegatingMeasurePolicy(final WindowInsets measurePolicy) {
        // With the structural policy, storing equal insets does not count as a change.
        this.delegate = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(measurePolicy, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final int getLeft(final Density density, final LayoutDirection layoutDirection) {
        return ((WindowInsets)this.delegate.getValue()).getLeft(density, layoutDirection);
    }

    @Override
    public final int getTop(final Density density) {
        return ((WindowInsets)this.delegate.getValue()).getTop(density);
    }

    @Override
    public final int getRight(final Density density, final LayoutDirection layoutDirection) {
        return ((WindowInsets)this.delegate.getValue()).getRight(density, layoutDirection);
    }

    @Override
    public final int getBottom(final Density density) {
        return ((WindowInsets)this.delegate.getValue()).getBottom(density);
    }
}
