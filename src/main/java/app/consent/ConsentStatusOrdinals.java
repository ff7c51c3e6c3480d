/*
 * Builds a lookup from ConsentStatus ordinal to switch label once at class load: ordinals 1, 2 and
 * 0 map to 1, 2 and 3, and any other ordinal stays 0.
 */
package app.consent;

import com.tealium.core.consent.ConsentStatus;

// Maps ConsentStatus ordinals to switch case labels.
public abstract class ConsentStatusOrdinals {
    public static final int[] $SwitchMap$com$tealium$core$consent$ConsentStatus;

    static {
        int[] ordinals = new int[ConsentStatus.values().length];
        ordinals[1] = 1;
        ordinals[2] = 2;
        ordinals[0] = 3;
        $SwitchMap$com$tealium$core$consent$ConsentStatus = ordinals;
    }
}
