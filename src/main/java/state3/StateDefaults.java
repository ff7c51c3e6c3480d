/*
 * Supplies one shared SetHolder wrapping Kotlin's EmptySet singleton, created once at class load.
 */
package state3;

import kotlin.collections.EmptySet;

public abstract class StateDefaults {
    public static final SetHolder EMPTY;

    static {
        EmptySet emptySet = EmptySet.INSTANCE;
        EMPTY = new SetHolder((java.util.Set) emptySet);
    }

}
