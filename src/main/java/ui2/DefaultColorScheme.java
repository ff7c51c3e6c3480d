package ui2;

import colorspace.Color;

import ripple.RippleProvider;
import ripple.RippleStyle;

/**
 * Stateless, so the single shared instance serves all callers.
 */
public final class DefaultColorScheme implements RippleProvider {
    public static final DefaultColorScheme instance;

    static {
        instance = new DefaultColorScheme();
    }

    @Override
    public final RippleStyle getRipple(final androidx.compose.runtime.d_2 composer) {
        composer.T(1285764247);
        final RippleStyle ripple = androidx.compose.material3.c_2.a;
        composer.q(false);
        return ripple;
    }

    @Override
    public final long getContentColor(final androidx.compose.runtime.d_2 composer) {
        composer.T(-2059468846);
        // Returns the raw packed long value rather than the Color wrapper.
        final long value = ((Color)composer.k(androidx.compose.material3.g_2.a)).value;
        composer.q(false);
        return value;
    }
}
