/*
 * Names five corner shapes from the shape tokens as static defaults: headline, title, body, label
 * and display. They are set once when the class initializes.
 */
package ui2;

import shapes.CornerShape;

import tokens.ShapeTokens;

public abstract class TypographyDefaults {
    public static final CornerShape bodyFont;
    public static final CornerShape displayFont;
    public static final CornerShape headlineFont;
    public static final CornerShape labelFont;
    public static final CornerShape titleFont;

    static {
        headlineFont = ShapeTokens.headline;
        titleFont = ShapeTokens.title;
        bodyFont = ShapeTokens.body;
        labelFont = ShapeTokens.label;
        displayFont = ShapeTokens.display;
    }
}
