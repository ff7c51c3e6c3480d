/*
 * Draws an inner drawable scaled to the bounds height and either repeated across the width or
 * placed as evenly spaced copies, applying this wrapper's alpha and color filter. updateTintFilter
 * rebuilds the tint filter from tintList, the current drawable state and tintMode whenever the
 * tint, the mode or the state changes. An explicit colorFilter takes precedence over the tint
 * filter at draw time. The drawable field must be set before draw or mutate is called.
 */
package app.tintdrawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class TintWrapperDrawable
extends
Drawable
implements
TintableDrawable {
	public int alpha;
	public ColorFilter colorFilter;
	public ColorStateList tintList;
	public PorterDuff.Mode tintMode;
	/**
	 * Derived value: it is null whenever tintList or tintMode is null, and it is only replaced
	 * through updateTintFilter.
	 */
	public PorterDuffColorFilter tintFilter;
	public WrappedConstantState constantState;
	public Drawable drawable;
	// Negative: repeat the drawable across the width; otherwise draw this many copies evenly spaced
	public int tileCount;
	@Override
	public final void draw(Canvas canvas) {
		Rect bounds = this.getBounds();
		int width = bounds.width();
		// Empty bounds draw nothing, which also keeps the scale below from being zero.
		if( width == 0 )
			return;
		int height = bounds.height();
		if( height == 0 )
			return;
		
		// The save count is restored at the end, so the translate and scale do not carry over to
		// later drawing on the canvas.
		int i = canvas.save();
		canvas.translate(bounds.left, bounds.top);
		
		int width2 = bounds.width();
		int height2 = bounds.height();
		// The setters here only store alpha and filters, so they are pushed to the inner drawable
		// on every draw.
		drawable.setAlpha(alpha);
		{
			ColorFilter filter;
			if( colorFilter != null ) {
				filter = colorFilter;
			} else {
				filter = tintFilter;
			}
			// If neither filter is set, the inner drawable keeps whatever filter it already had.
			if( filter != null ) {
				drawable.setColorFilter(filter);
			}
		}
		int intrinsicHeight = drawable.getIntrinsicHeight();
		// Fits the intrinsic height to the bounds height; with 300x20 bounds and a drawable 10
		// high, the scale is 2 and width3 is 150 in unscaled units.
		float scale = height2 / (float) intrinsicHeight;
		canvas.scale(scale, scale);
		float width3 = width2 / scale;
		if( this.tileCount < 0 ) {
			int intrinsicWidth = drawable.getIntrinsicWidth();
			// Tiles are placed at intrinsicWidth steps until they reach width3, and the last tile
			// may extend past it.
			for( int j = 0; j < width3; j += intrinsicWidth ) {
				drawable.setBounds(j, 0, j + intrinsicWidth, intrinsicHeight);
				drawable.draw(canvas);
			}
		} else {
			// Each copy is centered in an equal slot: with width3 = 150 and tileCount = 3, the
			// slots are 50 wide with centers at 25, 75 and 125, so a drawable 10 wide first gets
			// bounds 20 to 30.
			float f = width3 / (float) this.tileCount;
			for( int j = 0; j < this.tileCount; ++j ) {
				int intrinsicWidth = drawable.getIntrinsicWidth();
				float center = intrinsicWidth / 2F;
				float f3 = (j + 0.5F) * f;
				drawable.setBounds(Math.round(f3 - center), 0, Math.round(f3 + center), intrinsicHeight);
				drawable.draw(canvas);
			}
		}
		
		canvas.restoreToCount(i);
	}
	@Override
	public final int getAlpha() {
		return this.alpha;
	}
	@Override
	public final ColorFilter getColorFilter() {
		return this.colorFilter;
	}
	@Override
	public final ConstantState getConstantState() {
		return this.constantState;
	}
	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
	@Override
	public final boolean isStateful() {
		// Only a tint list that varies by state makes this stateful, and that is what lets state
		// changes reach onStateChange.
		return this.tintList != null && this.tintList.isStateful();
	}
	
	@Override
	public final Drawable mutate() {
		// Keeps the mutated instance, so later alpha and filter changes do not reach other
		// drawables that share its state.
		this.drawable = this.drawable.mutate();
		return this;
	}
	
	@Override
	public final boolean onStateChange(int[] stateSet) {
		// Returns true whenever both a list and a mode are set, which asks for a redraw.
		return this.updateTintFilter();
	}
	@Override
	public final void setAlpha(int alpha) {
		if( this.alpha != alpha ) {
			this.alpha = alpha;
			invalidateSelf();
		}
	}
	
	
	@Override
	public final void setColorFilter(ColorFilter colorFilter) {
		this.colorFilter = colorFilter;
		invalidateSelf();
	}
	@Override
	public final void setTint(int color) {
		this.setTintList(ColorStateList.valueOf(color));
	}
	@Override
	public final void setTintList(ColorStateList tint) {
		this.tintList = tint;
		if( this.updateTintFilter() ) {
			invalidateSelf();
		}
	}
	@Override
	public final void setTintMode(PorterDuff.Mode tintMode) {
		this.tintMode = tintMode;
		if( this.updateTintFilter() ) {
			invalidateSelf();
		}
	}
	public final boolean updateTintFilter() {
		if( tintList == null || tintMode == null ) {
			// Clearing the filter reports a change only if a filter existed before.
			boolean changed = this.tintFilter != null;
			this.tintFilter = null;
			return changed;
		}
		// Takes the color for the current state, or 0 if the list has none for it; this path
		// always reports a change, even when the color is the same.
		this.tintFilter = new PorterDuffColorFilter(tintList.getColorForState(this.getState(), 0), tintMode);
		return true;
	}
}
