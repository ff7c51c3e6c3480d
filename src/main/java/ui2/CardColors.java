/*
 * Immutable set of four packed color values for a card's enabled and disabled container and
 * content. Instances are compared by value rather than by identity.
 */
package ui2;

import hashing.HashHelper;

import bits.ColorHasher;

import colorspace.Color;

public final class CardColors {
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;

    public CardColors(final long containerColor, final long contentColor, final long disabledContainerColor, final long disabledContentColor) {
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
        if (o != null && o instanceof CardColors) {
            final CardColors cardColors = (CardColors)o;
            // All four colors must match under Color.colorEquals. A null or non-CardColors
            // argument gives false.
            return Color.colorEquals(this.containerColor, cardColors.containerColor) && Color.colorEquals(this.contentColor, cardColors.contentColor) && Color.colorEquals(this.disabledContainerColor, cardColors.disabledContainerColor) && Color.colorEquals(this.disabledContentColor, cardColors.disabledContentColor);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the container color's hash times 31, folds in contentColor and then
        // disabledContainerColor with multiplier 31, and adds the hash of disabledContentColor.
        return ColorHasher.hash(this.disabledContentColor) + HashHelper.combine(HashHelper.combine(ColorHasher.hash(this.containerColor) * 31, 31, this.contentColor), 31, this.disabledContainerColor);
    }
}
