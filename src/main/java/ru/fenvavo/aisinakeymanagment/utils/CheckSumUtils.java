/*
 * Declares no fields or methods; the class is empty.
 */
package ru.fenvavo.aisinakeymanagment.utils;

public class CheckSumUtils {
}
