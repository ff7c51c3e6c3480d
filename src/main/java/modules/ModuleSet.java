package modules;

/**
 * A dependency module of {@link app.di.AppComponent}; the shrinker merged several modules of this shape into it and
 * the tag tells which.
 */
public final class ModuleSet {
    public final int tag;

    public ModuleSet(int tag) {
        this.tag = tag;
    }
}
