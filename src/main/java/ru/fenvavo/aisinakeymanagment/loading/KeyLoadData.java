package ru.fenvavo.aisinakeymanagment.loading;

/**
 * Has no fields.
 */
public class KeyLoadData {
}
