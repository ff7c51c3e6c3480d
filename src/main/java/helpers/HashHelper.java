package helpers;

import java.util.HashMap;

/**
 * Fills lookup tables two entries a call, as LayoutKeys does with its layout tags, and ends the
 * toString texts of the corner sizes.
 */
public final class HashHelper {
    private HashHelper() {
    }

    /** Maps firstKey to firstValue and secondKey to secondValue in map. */
    @SuppressWarnings("unchecked")
    public static void putPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /** Appends value and then suffix to builder and returns the text built. */
    public static String appendAndBuild(StringBuilder builder, float value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
