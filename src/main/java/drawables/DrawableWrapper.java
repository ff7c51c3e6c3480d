/*
 * Forwards drawing, bounds, alpha and color filter to one wrapped drawable, and takes its size and
 * opacity from it. The wrapped drawable's invalidate and schedule requests come back through
 * callback and are raised again on the wrapper, so whatever hosts the wrapper redraws. Each
 * override checks for a null drawable and does nothing, or returns an empty value, when there is
 * none.
 */
package drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws the drawable it wraps in its own bounds; the wrapped one's invalidations reach this one's
 * callback through {@link #callback}.
 */
public class DrawableWrapper extends Drawable {
    /**
     * The constructor registers callback on the drawable it receives; a drawable assigned here
     * later is not registered by this class.
     */
    public Drawable drawable;

    public final Drawable.Callback callback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    };

    public DrawableWrapper(Drawable drawable) {
        this.drawable = drawable;
        if (drawable != null) {
            // Without this, the wrapped drawable's invalidations, such as an animation frame,
            // would not reach the wrapper, and the wrapper would not redraw.
            drawable.setCallback(callback);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Copies the wrapper's bounds so that the wrapped drawable draws in the same rectangle.
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // With nothing wrapped, the wrapper draws nothing, so it reports itself as transparent.
        return drawable != null ? drawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is Drawable's value for having no intrinsic size.
        return drawable != null ? drawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : -1;
    }
}
