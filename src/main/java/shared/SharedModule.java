package shared;

/**
 * A dependency module of {@link app.di.AppComponent}; the shrinker merged several modules of this shape into it and
 * the tag tells which.
 */
public final class SharedModule {
    public final int tag;

    public SharedModule(int tag) {
        this.tag = tag;
    }
}
