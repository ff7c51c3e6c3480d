/*
 * Immutable set of four packed color values for a chip's enabled and disabled container and
 * content. Two chips' colors are equal when every field matches as a color.
 */
package ui2;

import hashing.HashHelper;

import bits.ColorHasher;

import colorspace.Color;

public final class ChipColors {
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;

    public ChipColors(final long containerColor, final long contentColor, final long disabledContainerColor, final long disabledContentColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && o instanceof ChipColors) {
            final ChipColors chipColors = (ChipColors)o;
            // Compares the four colors in field order with Color.colorEquals. A null or a
            // different type gives false.
            return Color.colorEquals(this.containerColor, chipColors.containerColor) && Color.colorEquals(this.contentColor, chipColors.contentColor) && Color.colorEquals(this.disabledContainerColor, chipColors.disabledContainerColor) && Color.colorEquals(this.disabledContentColor, chipColors.disabledContentColor);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Chains the hashes in field order with multiplier 31 and adds the hash of the last field,
        // disabledContentColor, at the end.
        return ColorHasher.hash(this.disabledContentColor) + HashHelper.combine(HashHelper.combine(ColorHasher.hash(this.containerColor) * 31, 31, this.contentColor), 31, this.disabledContainerColor);
    }
}
