/*
 * Keeps 29 constant int arrays that are built once when the class loads and then only read through
 * the public static fields. Twelve of them are empty, and the other seventeen hold between one and
 * seven entries each. Every array with more than one entry is listed in ascending numeric order.
 * There is no instance state, so the class serves purely as a holder of these tables.
 */
package app.res;

/**
 * Declared abstract and with only static members, so callers reach the arrays through the class
 * name and never need an instance.
 */
public abstract class Styleables {

    /**
     * Empty arrays such as this one have length zero, so any indexed read of them throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_1;

    public static final int[] STYLEABLE_2;

    public static final int[] STYLEABLE_3;

    public static final int[] STYLEABLE_4;

    public static final int[] STYLEABLE_5;

    public static final int[] STYLEABLE_6;

    public static final int[] STYLEABLE_7;

    public static final int[] STYLEABLE_8;

    public static final int[] STYLEABLE_9;

    public static final int[] STYLEABLE_10;

    public static final int[] STYLEABLE_11;

    public static final int[] STYLEABLE_12;

    public static final int[] STYLEABLE_13;

    public static final int[] STYLEABLE_14;

    public static final int[] STYLEABLE_15;

    public static final int[] STYLEABLE_16;

    public static final int[] STYLEABLE_17;

    public static final int[] STYLEABLE_18;

    public static final int[] STYLEABLE_19;

    public static final int[] STYLEABLE_20;

    public static final int[] STYLEABLE_21;

    public static final int[] STYLEABLE_22;

    public static final int[] STYLEABLE_23;

    public static final int[] STYLEABLE_24;

    public static final int[] STYLEABLE_25;

    public static final int[] STYLEABLE_26;

    public static final int[] STYLEABLE_27;

    public static final int[] STYLEABLE_28;

    public static final int[] STYLEABLE_29;

    static {
        // Each field gets its own array object, so the empty ones are distinct instances rather
        // than one shared empty array.
        int[] iArr = new int[0];
        STYLEABLE_1 = iArr;

        // Single-entry arrays accept only index 0.
        int[] iArr2 = {16842931};
        STYLEABLE_2 = iArr2;

        int[] iArr3 = {16843071};
        STYLEABLE_3 = iArr3;

        // Six entries, so valid indices run from 0 to 5; the position of each value here is what
        // an index into this array selects.
        int[] iArr4 = {2130968881, 2130968888, 2130969055, 2130969535, 2130970144, 2130970301};
        STYLEABLE_4 = iArr4;

        int[] iArr5 = new int[0];
        STYLEABLE_5 = iArr5;

        int[] iArr6 = {16843033, 2130970109, 2130970284, 2130970285};
        STYLEABLE_6 = iArr6;

        int[] iArr7 = {16843074, 2130970274, 2130970275, 2130970276};
        STYLEABLE_7 = iArr7;

        // Seven entries, the longest array here, with valid indices 0 to 6.
        int[] iArr8 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        STYLEABLE_8 = iArr8;

        int[] iArr9 = new int[0];
        STYLEABLE_9 = iArr9;

        int[] iArr10 = new int[0];
        STYLEABLE_10 = iArr10;

        int[] iArr11 = {2130968626};
        STYLEABLE_11 = iArr11;

        int[] iArr12 = {16843016, 2130968994, 2130968995, 2130968996};
        STYLEABLE_12 = iArr12;

        int[] iArr13 = {16843015, 2130968953, 2130968963, 2130968964};
        STYLEABLE_13 = iArr13;

        int[] iArr14 = new int[0];
        STYLEABLE_14 = iArr14;

        int[] iArr15 = new int[0];
        STYLEABLE_15 = iArr15;

        int[] iArr16 = {16843436, 16843437};
        STYLEABLE_16 = iArr16;

        int[] iArr17 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        STYLEABLE_17 = iArr17;

        int[] iArr18 = new int[0];
        STYLEABLE_18 = iArr18;

        int[] iArr19 = new int[0];
        STYLEABLE_19 = iArr19;

        int[] iArr20 = {16843126, 16843465, 2130969936};
        STYLEABLE_20 = iArr20;

        int[] iArr21 = {2130969938, 2130969945};
        STYLEABLE_21 = iArr21;

        int[] iArr22 = new int[0];
        STYLEABLE_22 = iArr22;

        // Five entries in ascending order; 16843126 also sits at index 0 of STYLEABLE_20, so the
        // same value can occupy different positions in different arrays.
        int[] iArr23 = {16842930, 16843126, 16843131, 16843362, 2130969976};
        STYLEABLE_23 = iArr23;

        int[] iArr24 = new int[0];
        STYLEABLE_24 = iArr24;

        int[] iArr25 = new int[0];
        STYLEABLE_25 = iArr25;

        int[] iArr26 = new int[0];
        STYLEABLE_26 = iArr26;

        int[] iArr27 = {16842752, 16842970, 2130969940, 2130969943, 2130970254};
        STYLEABLE_27 = iArr27;

        int[] iArr28 = {16842964, 2130968890, 2130968891};
        STYLEABLE_28 = iArr28;

        int[] iArr29 = {16842960, 16842994, 16842995};
        STYLEABLE_29 = iArr29;
    }
}
