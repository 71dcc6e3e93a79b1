/*
 * Checked exception marking an upload error; it adds no fields or messages.
 */
package me.garsavio.common.util;

public final class UploadException extends Exception {
}
