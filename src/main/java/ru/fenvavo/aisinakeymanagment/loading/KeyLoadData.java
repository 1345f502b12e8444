package ru.fenvavo.aisinakeymanagment.loading;

/**
 * Has no fields. KeyLoader's type parameter has the same name but is a separate type variable.
 */
public class KeyLoadData {
}
