package app.perf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A one-shot {@link ViewTreeObserver.OnPreDrawListener}.
 */
public final class OneShotPreDrawListener
        implements ViewTreeObserver.OnPreDrawListener {

    // Handler on the main looper for posting actions to.
    public final Handler handler = new Handler(Looper.getMainLooper());

    // A temporary reference to a View.
    public final AtomicReference viewRef;
    // A couple of actions to be run afterwards.
    public final app.metrics.PostedAction postAction;
    public final app.metrics.PostedAction frontAction;

    /**
     * Instantiation method.
     *
     * @param view a View to attach this listener to.
     * @param postOffHandler an action posted to the end of the main queue.
     * @param frontOffHandler an action posted to the front of the main queue.
     */
    public OneShotPreDrawListener(View view,
                                  app.metrics.PostedAction postOffHandler,
                                  app.metrics.PostedAction frontOffHandler) {
        this.viewRef = new AtomicReference<>(view);
        this.postAction = postOffHandler;
        this.frontAction = frontOffHandler;
    }

    @Override
    public final boolean onPreDraw() {

        View view = (View) this.viewRef.getAndSet(null);
        if (view == null) {
            return true;
        }

        view.getViewTreeObserver()
                .removeOnPreDrawListener(this);

        Handler handler = this.handler;

        // Run an action at the end of the main Message Queue.
        handler.post(this.postAction);

        // Run an action at the front of the main Message Queue.
        handler.postAtFrontOfQueue(this.frontAction);

        // This listener method's return protocol.
        return true;
    }
}
