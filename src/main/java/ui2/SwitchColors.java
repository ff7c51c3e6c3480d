/*
 * Immutable set of four packed color values for a switch, checked and unchecked, each in an
 * enabled and a disabled form. Instances are compared by value.
 */
package ui2;

import hashing.HashHelper;

import bits.ColorHasher;

import colorspace.Color;

public final class SwitchColors {
    public final long checkedColor;
    public final long uncheckedColor;
    public final long disabledCheckedColor;
    public final long disabledUncheckedColor;

    public SwitchColors(final long checkedColor, final long uncheckedColor, final long disabledCheckedColor, final long disabledUncheckedColor) {
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        this.disabledCheckedColor = disabledCheckedColor;
        this.disabledUncheckedColor = disabledUncheckedColor;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && o instanceof SwitchColors) {
            final SwitchColors switchColors = (SwitchColors)o;
            // Equal only when all four colors match under Color.colorEquals, in field order. A
            // null or non-SwitchColors argument gives false.
            return Color.colorEquals(this.checkedColor, switchColors.checkedColor) && Color.colorEquals(this.uncheckedColor, switchColors.uncheckedColor) && Color.colorEquals(this.disabledCheckedColor, switchColors.disabledCheckedColor) && Color.colorEquals(this.disabledUncheckedColor, switchColors.disabledUncheckedColor);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies the checked color's hash by 31, folds in uncheckedColor and
        // disabledCheckedColor with multiplier 31, and adds the hash of disabledUncheckedColor
        // last.
        return ColorHasher.hash(this.disabledUncheckedColor) + HashHelper.combine(HashHelper.combine(ColorHasher.hash(this.checkedColor) * 31, 31, this.uncheckedColor), 31, this.disabledCheckedColor);
    }
}
