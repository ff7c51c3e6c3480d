/*
 * Describes a corner size given as a percent of the value SizeValues.minDimension returns for the
 * shape size. The percent is checked to lie between 0 and 100 inclusive.
 */
package app.ui.shape;

import geometry.SizeValues;

import helpers.HashHelper;

import unit.Density;

public final class PercentCornerSize implements CornerSize {
    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
        // Both ends are allowed: 0 and 100 pass, while 100.5 throws IllegalArgumentException.
        if (percent < 0.0f || percent > 100.0f) {
            throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public final float toPx(long shapeSize, Density density) {
        // If minDimension gives 80 px, 25 percent yields 0.25 × 80 = 20; density is not used.
        return (this.percent / 100.0f) * SizeValues.minDimension(shapeSize);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        PercentCornerSize other = obj instanceof PercentCornerSize ? (PercentCornerSize) obj : null;
        if (other == null) {
            return false;
        }
        // Float.compare, unlike ==, tells 0.0 from -0.0, which keeps equals consistent with the
        // floatToIntBits hash.
        if (Float.compare(this.percent, other.percent) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.percent);
    }

    @Override
    public final String toString() {
        return HashHelper.appendAndBuild(new StringBuilder("CornerSize(size = "), this.percent, "%)");
    }
}
