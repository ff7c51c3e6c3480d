package app.consent;

import com.tealium.core.consent.ConsentStatus;

// Maps a single ConsentStatus ordinal to a switch case label.
public abstract class ConsentStatusPartialMap {
    public static final int[] $SwitchMap$com$tealium$core$consent$ConsentStatus;

    static {
        int[] ordinals = new int[ConsentStatus.values().length];
        ordinals[1] = 1;
        $SwitchMap$com$tealium$core$consent$ConsentStatus = ordinals;
    }
}
