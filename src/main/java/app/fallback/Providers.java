/*
 * Holds one shared FallbackProvider, created when this class is first initialized.
 */
package app.fallback;

public abstract class Providers {

    public static final FallbackProvider fallbackProvider = new FallbackProvider();
}
