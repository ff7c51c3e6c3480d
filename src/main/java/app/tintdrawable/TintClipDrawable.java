/*
 * Clips a TintWrapperDrawable horizontally and is the layer type that TintLayerDrawable unwraps
 * for the progress and secondary progress ids. Tint calls go to the wrapped drawable, so tinting
 * is done by its PorterDuff filter. getConstantState returns a kind 1 WrappedConstantState, whose
 * newDrawable hands back this same instance instead of a copy.
 */
package app.tintdrawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;

public final class TintClipDrawable
extends
ClipDrawable
implements
TintableDrawable {
	public final WrappedConstantState constantState;
	public final TintWrapperDrawable tintDrawable;
	public TintClipDrawable(TintWrapperDrawable tintDrawable) {
		// LEFT gravity with HORIZONTAL orientation means the visible part grows from the left edge
		// as the clip level rises.
		super(tintDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
		// Kind 1 means the state's newDrawable returns this object itself.
		this.constantState = new WrappedConstantState(this, 1);
		this.tintDrawable = tintDrawable;
	}
	@Override
	public final ConstantState getConstantState() {
		return this.constantState;
	}
	public final Drawable getDrawable() {
		return this.tintDrawable;
	}
	@Override
	public final void setTint(int color) {
		// Sending the tint to the wrapped drawable sets its tint filter, which it applies to its
		// inner drawable when it draws.
		if( tintDrawable instanceof TintableDrawable ) {
			tintDrawable.setTint(color);
		} else {
			Log.w("b", "Drawable did not implement TintableDrawable, it won't be tinted below Lollipop");
			super.setTint(color);
		}
	}
	@Override
	public final void setTintList(ColorStateList tint) {
		// Same routing as setTint: the whole state list goes to the wrapped drawable so it can
		// choose a color per state.
		if( tintDrawable instanceof TintableDrawable ) {
			tintDrawable.setTintList(tint);
		} else {
			Log.w("b", "Drawable did not implement TintableDrawable, it won't be tinted below Lollipop");
			super.setTintList(tint);
		}
	}
	@Override
	public final void setTintMode(PorterDuff.Mode tintMode) {
		// The mode is sent to the wrapped drawable, where it rebuilds the tint filter together
		// with the current tint list.
		if( tintDrawable instanceof TintableDrawable ) {
			tintDrawable.setTintMode(tintMode);
		} else {
			Log.w("b", "Drawable did not implement TintableDrawable, it won't be tinted below Lollipop");
			super.setTintMode(tintMode);
		}
	}
}
