/*
 * Turns a corner size into pixels, given the shape's packed size and a Density.
 */
package app.ui.shape;

import unit.Density;

public interface CornerSize {
    float toPx(long shapeSize, Density density);
}
