/*
 * Holds a package-private seed plus public multiplier and increment values.
 */
package com.melmerio.trans.api.constants;

public class ExcLibConstants {
    static long Seed = 1;
    public static long MULTIPLIER = 22695477L;
    public static int INCREMENT = 1;
}
