package app.util2;

/**
 * The shared default {@link Result2} instance.
 */
public final class DefaultInstance extends Result2 {

    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
