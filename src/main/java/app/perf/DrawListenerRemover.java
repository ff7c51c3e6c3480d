package app.perf;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Removes a one-shot draw listener on the next layout: a draw listener can't remove itself while it is being called.
 */
public final class DrawListenerRemover implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OneShotDrawListener listener;
    public final View view;

    public DrawListenerRemover(OneShotDrawListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.removeOnDrawListener(listener);
        observer.removeOnGlobalLayoutListener(this);
    }
}
