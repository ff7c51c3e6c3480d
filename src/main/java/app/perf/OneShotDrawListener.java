package app.perf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A one-shot {@link ViewTreeObserver.OnDrawListener}.
 */
public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {

    // Handler on the main looper for posting actions to.
    public final Handler handler = new Handler(Looper.getMainLooper());

    // A temporary reference to the View, cleared on the first draw.
    public final AtomicReference viewRef;

    public final app.metrics.PostedAction drawAction;

    /**
     * Concrete constructor.
     *
     * @param view a View to attach this listener to.
     * @param drawOffHandler an action posted to the front of the main queue on the first draw.
     */
    public OneShotDrawListener(View view, app.metrics.PostedAction drawOffHandler) {
        this.viewRef = new AtomicReference(view);
        this.drawAction = drawOffHandler;
    }

    @Override
    public final void onDraw() {

        View view = (View) viewRef.getAndSet(null);
        if (view == null) {
            return;
        }

        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new DrawListenerRemover(this, view));

        // Run an action at the front of the main Message Queue.
        handler.postAtFrontOfQueue(this.drawAction);
    }
}
