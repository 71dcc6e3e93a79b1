/*
 * Subtype that parses exactly as AuthRequestResult and adds no fields or behavior.
 */
package me.garsavio.auth.result;

public final class AuthSimpleResult extends AuthRequestResult {
}
