package ui2;

import layout.MeasurePolicy;

import snapshots.MutationPolicies;

import units.Density;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Forwards every call to the policy held in snapshot state, so swapping that policy takes effect
 * on the next call without replacing this object.
 */
public final class DelegatingMeasurePolicy implements MeasurePolicy {
    public final ParcelableSnapshotMutableState delegate;

    public DelegatingMeasurePolicy(final MeasurePolicy measurePolicy) {
        // With the structural policy, storing an equal policy does not count as a change.
        this.delegate = androidx.compose.runtime.e_2.f(measurePolicy, MutationPolicies.structural);
    }

    @Override
    public final int getLeft(final Density density, final LayoutDirection layoutDirection) {
        return ((MeasurePolicy)this.delegate.getValue()).getLeft(density, layoutDirection);
    }

    @Override
    public final int getTop(final Density density) {
        return ((MeasurePolicy)this.delegate.getValue()).getTop(density);
    }

    @Override
    public final int getRight(final Density density, final LayoutDirection layoutDirection) {
        return ((MeasurePolicy)this.delegate.getValue()).getRight(density, layoutDirection);
    }

    @Override
    public final int getBottom(final Density density) {
        return ((MeasurePolicy)this.delegate.getValue()).getBottom(density);
    }
}
