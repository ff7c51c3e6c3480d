/*
 * Holds one shared array of nine attribute ids in a fixed order; the class is abstract and is only
 * read statically.
 */
package app.tintdrawable;

public abstract class TintAttrs {
	// Styleable attribute resource ids
	public static final int[] attrs = {
		2130969905,
		2130969906,
		2130969907,
		2130969908,
		2130969909,
		2130969910,
		2130969911,
		2130969912,
		2130969913
	};
}
