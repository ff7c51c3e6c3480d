package ui2;

import text.TextStyleConfig;

import text.ParagraphConfig;

public abstract class TextDefaults {
    public static final TextStyleConfig defaultStyle;

    static {
        // Built once at class load and shared by every user.
        defaultStyle = new TextStyleConfig(null, new ParagraphConfig());
    }

    public static final boolean intsEqual(final int n, final int i) {
        return n == i;
    }
}
