package com.brinovik.agcourse.aws;

// Thrown by Uploader.start when interrupt() stopped the upload.
public class UploadIterruptedException extends RuntimeException {

    /**
     * Unchecked, so callers of start need not declare it.
     */
    public UploadIterruptedException(String message) {
        super(message);
    }
}
