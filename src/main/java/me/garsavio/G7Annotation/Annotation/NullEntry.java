/*
 * Empty class used as the default value of LoginRequired.entry.
 */
package me.garsavio.G7Annotation.Annotation;

public class NullEntry {
}
