/*
 * Shared ripple provider for Compose. The ripple style is a fixed library value, and the content
 * color is read from the local content color each time it is asked for.
 */
package ui2;

import colorspace.Color;

import ripple.RippleProvider;
import ripple.RippleStyle;

public final class DefaultColorScheme implements RippleProvider {
    /**
     * A single instance, created when the class initializes.
     */
    public static final DefaultColorScheme instance;

    static {
        instance = new DefaultColorScheme();
    }

    @Override
    public final RippleStyle getRipple(final androidx.compose.runtime.Composer composer) {
        composer.startReplaceGroup(1285764247);
        final RippleStyle ripple = androidx.compose.material3.c_2.a;
        composer.endReplaceGroup();
        return ripple;
    }

    @Override
    public final long getContentColor(final androidx.compose.runtime.Composer composer) {
        composer.startReplaceGroup(-2059468846);
        // Unwraps the packed long from the Color read through the composer, so the result follows
        // whatever content color the caller's composition provides.
        final long value = ((Color)composer.consume(androidx.compose.material3.ContentColorKt.getLocalContentColor())).value;
        composer.endReplaceGroup();
        return value;
    }
}
