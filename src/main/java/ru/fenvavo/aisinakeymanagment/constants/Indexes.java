/*
 * Declares two public static int fields that are not final, starting at zero and three.
 */
package ru.fenvavo.aisinakeymanagment.constants;

public class Indexes {
    public static int MASTER_KEY_INDEX = 0;
    public static int MASTER_DES_MODE = 3;
}
