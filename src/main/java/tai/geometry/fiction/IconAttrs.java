/*
 * Holds a single public constant array of three integer ids.
 */
package tai.geometry.fiction;

public final class IconAttrs {

  public static final int[] attrIds = {2130903475, 2130903478, 2130903681};
}
