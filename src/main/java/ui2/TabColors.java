/*
 * Immutable set of five packed color values for tabs: container, content, selected, unselected and
 * disabled. Instances are compared by value.
 */
package ui2;

import hashing.HashHelper;

import bits.ColorHasher;

import colorspace.Color;

public final class TabColors {
    public final long containerColor;
    public final long contentColor;
    public final long disabledColor;
    public final long selectedColor;
    public final long unselectedColor;

    /**
     * The arguments come in the order selected, unselected, disabled, which differs from the field
     * order, so callers must pass them in this order.
     */
    public TabColors(final long containerColor, final long contentColor, final long selectedColor, final long unselectedColor, final long disabledColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.disabledColor = disabledColor;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && o instanceof TabColors) {
            final TabColors tabColors = (TabColors)o;
            // All five colors must match under Color.colorEquals. A null or non-TabColors argument
            // gives false.
            return Color.colorEquals(this.containerColor, tabColors.containerColor) && Color.colorEquals(this.contentColor, tabColors.contentColor) && Color.colorEquals(this.selectedColor, tabColors.selectedColor) && Color.colorEquals(this.unselectedColor, tabColors.unselectedColor) && Color.colorEquals(this.disabledColor, tabColors.disabledColor);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the container color's hash times 31, folds in content, selected and
        // unselected with multiplier 31, and adds the disabled color's hash last.
        return ColorHasher.hash(this.disabledColor) + HashHelper.combine(HashHelper.combine(HashHelper.combine(ColorHasher.hash(this.containerColor) * 31, 31, this.contentColor), 31, this.selectedColor), 31, this.unselectedColor);
    }
}
