/*
 * Immutable value type for four side sizes plus a spacing. Two instances are equal when all five
 * match under DpUtils.equalsDp.
 */
package ui2;

import common.Strings;

import units.DpUtils;

public final class ShapeSizes {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float spacing;

    public ShapeSizes(final float left, final float top, final float right, final float bottom, final float n, final float spacing) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.spacing = spacing;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && o instanceof ShapeSizes) {
            final ShapeSizes shapeSizes = (ShapeSizes)o;
            // Compares left, top, right, bottom and spacing in that order and stops at the first
            // mismatch.
            return DpUtils.equalsDp(this.left, shapeSizes.left) && DpUtils.equalsDp(this.top, shapeSizes.top) && DpUtils.equalsDp(this.right, shapeSizes.right) && DpUtils.equalsDp(this.bottom, shapeSizes.bottom) && DpUtils.equalsDp(this.spacing, shapeSizes.spacing);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies the left bits by 31, folds in top, right and bottom with multiplier 31, and
        // adds the spacing bits.
        return Float.floatToIntBits(this.spacing) + Strings.hashFloat(Strings.hashFloat(Strings.hashFloat(Float.floatToIntBits(this.left) * 31, this.top, 31), this.right, 31), this.bottom, 31);
    }
}
