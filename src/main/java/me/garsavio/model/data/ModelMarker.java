/*
 * Package-private empty class with no members or behaviour.
 */
package me.garsavio.model.data;

final class ModelMarker {
}
