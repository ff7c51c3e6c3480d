/*
 * LayerDrawable whose layers are tinted drawables, found by the platform background, progress and
 * secondary progress ids. create loads a drawable resource and wraps it in a TintWrapperDrawable
 * set up with full alpha, SRC_IN tinting and repeat tiling, then applies one color. getTintLayer
 * returns the wrapper behind an id and unwraps the TintClipDrawable that the two progress ids
 * hold.
 */
package app.tintdrawable;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.util.UiHelpers;

public final class TintLayerDrawable
extends
LayerDrawable {
	public TintLayerDrawable(Drawable[] layers) {
		super(layers);
	}
	public static TintWrapperDrawable create(Context context, int resId, int color) {
		Drawable drawable = UiHelpers.loadDrawable(context, resId);
		TintWrapperDrawable tintDrawable = new TintWrapperDrawable();
		tintDrawable.alpha = 255;
		tintDrawable.tintMode = PorterDuff.Mode.SRC_IN;
		tintDrawable.constantState = new WrappedConstantState(tintDrawable, 0);
		// -1 selects the repeat-across-width tiling mode of TintWrapperDrawable.
		tintDrawable.tileCount = -1;
		tintDrawable.drawable = drawable;
		// Mutates before tinting, so the inner drawable gets its own state and does not share it
		// with other drawables loaded from the same resource.
		tintDrawable.mutate();
		tintDrawable.setTint(color);
		return tintDrawable;
	}
	public final TintWrapperDrawable getTintLayer(int id) {
		Drawable drawable = this.findDrawableByLayerId(id);
		switch(id) {
		case android.R.id.background:
			return (TintWrapperDrawable) drawable;
		
		case android.R.id.progress:
		case android.R.id.secondaryProgress:
			return ((TintClipDrawable) drawable).tintDrawable;
		
		default:
			// Any other id has no known layer type and is rejected with an exception.
			throw new RuntimeException();
		}
	}
}
