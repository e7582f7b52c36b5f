/*
 * Holds one shared array of five integer attribute identifiers in a fixed order.
 */
package app.indicator;

public final class IndicatorAttrs {

    public static final int[] indicatorAttrs = new int[]{
            2130903197,
            2130903200,
            2130903297,
            2130903305,
            2130903633
    };
}
