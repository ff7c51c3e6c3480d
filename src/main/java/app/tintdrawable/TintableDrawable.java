package app.tintdrawable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Tinting calls that TintClipDrawable forwards to its wrapped drawable.
 */
public interface TintableDrawable {
	public void setTint(int color);
	public void setTintList(ColorStateList tint);
	public void setTintMode(PorterDuff.Mode tintMode);
}
