/*
 * Stand-in for Remote Config's step (shrunk name c.c.b.x.d_2) after the defaults are stored: the
 * same plain done result as c_2.
 */
package c.c.b.x;

public final class d_2 {
    public static final c_2 a = c_2.a;
}
