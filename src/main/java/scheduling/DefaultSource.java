package scheduling;

/**
 * The single default source that holders of an unlisted type wrap.
 */
public final class DefaultSource {
    public static final DefaultSource INSTANCE = new DefaultSource();

    private DefaultSource() {
    }
}
