/*
 * Interpolator that doubles its input and clamps it to 0..1, so 0.25 gives 0.5 while 0.5 and above
 * give 1.0.
 */
package app.category.picker;

import android.view.animation.BaseInterpolator;

import androidx.core.math.MathUtils;

public final class ClampedInterpolator extends BaseInterpolator {
    public final float factor;

    public ClampedInterpolator() {
        this.factor = 2.0f;
    }

    @Override
    public final float getInterpolation(final float n) {
        return MathUtils.clamp(n * this.factor, 0.0f, 1.0f);
    }
}
