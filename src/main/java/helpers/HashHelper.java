package helpers;

import java.util.HashMap;

/** Fills lookup tables two entries a call, as LayoutKeys does with its layout tags. */
public final class HashHelper {
    private HashHelper() {
    }

    /** Maps firstKey to firstValue and secondKey to secondValue in map. */
    @SuppressWarnings("unchecked")
    public static void putPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }
}
