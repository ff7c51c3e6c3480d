/*
 * One-shot layout listener whose kind picks what happens at the first layout change. Kinds 0 and 1
 * move the view up by its own height, and kind 2 and any other value collapse it as an
 * ExpandableSectionComponent.
 */
package app.category.picker;

import android.view.View;

import com.brasario.components.ui.expandablesection.ExpandableSectionComponent;

public final class ExpandOnLayoutListener implements View.OnLayoutChangeListener {
   public final int kind;

    public ExpandOnLayoutListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(final View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            default: {
                // Removing the listener first makes the action run only once. The cast throws
                // ClassCastException if the view is not an ExpandableSectionComponent.
                view.removeOnLayoutChangeListener(this);
                ((ExpandableSectionComponent)view).toggle(false);
                break;
            }
            case 2: {
                view.removeOnLayoutChangeListener(this);
                ((ExpandableSectionComponent)view).toggle(false);
                break;
            }
            case 1: {
                view.removeOnLayoutChangeListener(this);
                // The height is only known after layout, so a 120 px view ends at translationY
                // -120, just above its slot.
                view.setTranslationY(-(float) view.getHeight());
                break;
            }
            case 0: {
                view.removeOnLayoutChangeListener(this);
                view.setTranslationY(-(float) view.getHeight());
                break;
            }
        }
    }
}
