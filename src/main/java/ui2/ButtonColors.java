/*
 * Immutable set of four packed color values for a button's enabled and disabled container and
 * content. Equality is by value, so two instances built from the same colors compare equal.
 */
package ui2;

import hashing.HashHelper;

import bits.ColorHasher;

import colorspace.Color;

public final class ButtonColors {
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;

    public ButtonColors(final long containerColor, final long contentColor, final long disabledContainerColor, final long disabledContentColor) {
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
        if (o != null && o instanceof ButtonColors) {
            final ButtonColors buttonColors = (ButtonColors)o;
            // Equal only when all four colors match under Color.colorEquals, checked in field
            // order. A null or non-ButtonColors argument gives false.
            return Color.colorEquals(this.containerColor, buttonColors.containerColor) && Color.colorEquals(this.contentColor, buttonColors.contentColor) && Color.colorEquals(this.disabledContainerColor, buttonColors.disabledContainerColor) && Color.colorEquals(this.disabledContentColor, buttonColors.disabledContentColor);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies the container color's hash by 31, then folds in contentColor and
        // disabledContainerColor with multiplier 31, and adds the disabled content color's hash
        // last.
        return ColorHasher.hash(this.disabledContentColor) + HashHelper.combine(HashHelper.combine(ColorHasher.hash(this.containerColor) * 31, 31, this.contentColor), 31, this.disabledContainerColor);
    }
}
