/*
 * Holds one shared array of six integer attribute identifiers, kept in a fixed order.
 */
package app.attrs;

public final class ThemeAttrs {

    public static final int[] themeAttrs = new int[]{
            2130903127,
            2130903373,
            2130903374,
            2130903660,
            2130903738,
            2130903754
    };
}
