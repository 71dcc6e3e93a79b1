/*
 * Stand-in for the upload SDK's progress callback type (com.upload.sdk.storage); the app's upload
 * service reports the progress it knows of through it.
 */
package com.upload.sdk.storage;

public interface UploadProgressHandler {
    /** Progress of one file, from 0.0 to 1.0. */
    void onProgress(double percent);
}
