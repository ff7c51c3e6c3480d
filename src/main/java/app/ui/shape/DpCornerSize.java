/*
 * Describes a corner size fixed in dp, which the Density converts to pixels whatever the shape
 * size. Equality compares sizes through DpUtils.equalsDp, and the hash uses the float's raw bits.
 */
package app.ui.shape;

import helpers.HashHelper;

import unit.Density;
import units.DpUtils;

public final class DpCornerSize implements CornerSize {
    public final float size;

    public DpCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float toPx(long shapeSize, Density density) {
        // shapeSize is ignored, so only the density decides the result.
        return density.toPx(this.size);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        DpCornerSize other = obj instanceof DpCornerSize ? (DpCornerSize) obj : null;
        if (other == null || !DpUtils.equalsDp(this.size, other.size)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.size);
    }

    @Override
    public final String toString() {
        // Builds the text from the prefix, the size and a ".dp" suffix.
        return HashHelper.appendAndBuild(new StringBuilder("CornerSize(size = "), this.size, ".dp)");
    }
}
