/*
 * Holds a CSS rule's selector and its source; toString prints both around a placeholder body.
 */
package com.caverock.androidsvg;

import css.RuleSelector;

public final class c_2 {
    public RuleSelector a;
    public h_2 b;
    public CSSParser$Source c;

    @Override // java.lang.Object
    public final String toString() {
        return this.a + " {...} (src=" + this.c + ")";
    }
}
