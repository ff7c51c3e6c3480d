/*
 * Drawable.ConstantState with three kinds chosen by the constructor. Kinds 0 and 1 hold a live
 * drawable and return that same instance from newDrawable. Kind 2 delegates to another
 * ConstantState and wraps each new drawable in a DrawableWrapper. For kinds 0 and 1, the
 * newDrawable overloads that take Resources use the platform default, which ends up calling
 * newDrawable().
 */
package app.tintdrawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import drawables.DrawableWrapper;

public final class WrappedConstantState extends Drawable.ConstantState {
	// 0: TintWrapperDrawable, 1: TintClipDrawable, 2: delegating constant state
	public final int kind;
	public final Object wrapped;
	public WrappedConstantState(Drawable drawable, int kind) {
		this.kind = kind;
		this.wrapped = drawable;
	}
	/**
	 * Delegating form: here wrapped holds a ConstantState, not a Drawable, and every kind 2 branch
	 * casts it that way.
	 */
	public WrappedConstantState(Drawable.ConstantState wrapped) {
		kind = 2;
		this.wrapped = wrapped;
	}
	@Override
	public boolean canApplyTheme() {
		switch(kind) {
		case 2:
			return ((Drawable.ConstantState) wrapped).canApplyTheme();
		default:
			return super.canApplyTheme();
		}
	}
	@Override
	public final int getChangingConfigurations() {
		switch(kind) {
		case 0:
			// Kinds 0 and 1 report no changing configurations, while kind 2 reports what the
			// wrapped state reports.
			return 0;
		case 1:
			return 0;
		default:
			return ((Drawable.ConstantState) wrapped).getChangingConfigurations();
		}
	}
	@Override
	public final Drawable newDrawable() {
		switch(kind) {
		case 0:
			// Returns the held instance rather than a copy, so every drawable taken from this
			// state is one shared object.
			return (TintWrapperDrawable) wrapped;
		case 1:
			return (TintClipDrawable) wrapped;
		default:
			DrawableWrapper drawable = new DrawableWrapper(null);
			// Each call makes a fresh inner drawable from the delegate and gives it the wrapper's
			// callback field, which ties the new drawable to its own wrapper.
			drawable.drawable = ((Drawable.ConstantState) wrapped).newDrawable();
			drawable.drawable.setCallback(drawable.callback);
			return drawable;
		}
	}
	@Override
	public Drawable newDrawable(Resources resources) {
		switch(kind) {
		case 2:
			DrawableWrapper drawable = new DrawableWrapper(null);
			// Same wrapping as newDrawable(), but the delegate receives the given Resources.
			drawable.drawable = ((Drawable.ConstantState) wrapped).newDrawable(resources);
			drawable.drawable.setCallback(drawable.callback);
			return drawable;
		default:
			return super.newDrawable(resources);
		}
	}
	@Override
	public Drawable newDrawable(Resources resources, Resources.Theme theme) {
		switch(kind) {
		case 2:
			DrawableWrapper drawable = new DrawableWrapper(null);
			// Same wrapping again, with both Resources and Theme passed to the delegate.
			drawable.drawable = ((Drawable.ConstantState) wrapped).newDrawable(resources, theme);
			drawable.drawable.setCallback(drawable.callback);
			return drawable;
		default:
			return super.newDrawable(resources, theme);
		}
	}
}
