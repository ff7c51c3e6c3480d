package app.resources;

/**
 * Attribute id array.
 */
public abstract class AttrIds {
  /**
   * Holds one attribute id, so any lookup by index must use 0.
   */
  public static final int[] attrs = {2130970150};
}
