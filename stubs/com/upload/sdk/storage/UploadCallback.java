/*
 * Stand-in for the upload SDK's callback marker type (com.upload.sdk.storage); it declares no
 * methods of its own.
 */
package com.upload.sdk.storage;

public interface UploadCallback {
}
