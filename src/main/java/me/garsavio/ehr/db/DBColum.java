/*
 * Declares an annotation with one required string element, key.
 */
package me.garsavio.ehr.db;

public @interface DBColum {
	String key();
}
