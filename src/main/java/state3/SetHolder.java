/*
 * Holds a set of strings by reference in a field that is never reassigned.
 */
package state3;

import java.util.Set;

public final class SetHolder {
    public final Set<String> items;

    public SetHolder(Set<String> set) {
        this.items = set;
    }
}
