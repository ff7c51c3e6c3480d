package core;

import android.content.Context;

/** The application-context module of {@link app.di.AppComponent}: it hands the application context to the graph. */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context, char marker) {
        this.context = context;
    }
}
