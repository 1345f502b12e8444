package com.melmerio.utils.object;

/**
 * The kind of a struct field: VSInt, VSShort or VSByte.
 */
public enum EVSType {
	INT,
	SHORT,
	BYTES
}
