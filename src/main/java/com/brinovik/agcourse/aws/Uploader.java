/*
 * Runs a whole multipart upload on the calling thread: start initiates it, sends the file part
 * after part from successive offsets and collects each part's ETag in order. It then completes the
 * upload with that list and returns the object's URL. Another thread may call interrupt to stop it
 * between parts, which aborts the upload and throws UploadIterruptedException.
 */
package com.brinovik.agcourse.aws;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.AbortMultipartUploadRequest;
import com.amazonaws.services.s3.model.CompleteMultipartUploadRequest;
import com.amazonaws.services.s3.model.InitiateMultipartUploadRequest;
import com.amazonaws.services.s3.model.PartETag;
import com.amazonaws.services.s3.model.ProgressEvent;
import com.amazonaws.services.s3.model.UploadPartRequest;
import com.brinovik.agcourse.general.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Uploads a file to S3 as a multipart upload (5 MB parts) and returns the object's URL.
// "awsPath" is "bucket/key/prefix"; the object key is that prefix plus "/" plus s3Key.
public class Uploader {
    private static final long PART_SIZE = 5 * 1024 * 1024;

    public interface UploadProgressListener {
        void progressChanged(ProgressEvent event, long bytesTransferred, int percentTransferred);
    }

    private final AmazonS3Client s3Client;
    private final String bucket;
    private final String key;
    private final File file;
    private UploadProgressListener progressListener;
    /**
     * Volatile so that a flag set by interrupt() on another thread is seen by the loop. It is
     * never cleared, so a later start on this instance aborts at its first part.
     */
    private volatile boolean interrupted;

    public Uploader(Context context, AmazonS3Client s3Client, String awsPath, String s3Key, File file) {
        this.s3Client = s3Client;
        int slash = awsPath.indexOf('/');
        this.bucket = slash < 0 ? awsPath : awsPath.substring(0, slash);
        // With no slash, all of awsPath is the bucket and s3Key alone is the key. With awsPath
        // "media/clips" and s3Key "a.mp4", the bucket is "media" and the key is "clips/a.mp4".
        this.key = slash < 0 ? s3Key : awsPath.substring(slash + 1) + "/" + s3Key;
        this.file = file;
    }

    public void setProgressListener(UploadProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void interrupt() {
        interrupted = true;
    }

    public String start(Context context) {
        // This changes the endpoint and options of the client passed to the constructor, so they
        // stay in force for every later use of that client.
        if (Constants.SERVER_URL_OVERRIDE != null) {
            s3Client.setEndpoint(Constants.SERVER_URL_OVERRIDE);
            s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
        String uploadId = s3Client.initiateMultipartUpload(new InitiateMultipartUploadRequest(bucket, key)).getUploadId();
        List<PartETag> partETags = new ArrayList<>();
        long length = file.length();
        long offset = 0;
        int partNumber = 1;
        // A do-while, so an empty file still sends one part of size 0, marked as last, before
        // completing.
        do {
            // Checked only before each part, so an interrupt during the final part lets the upload
            // complete.
            if (interrupted) {
                s3Client.abortMultipartUpload(new AbortMultipartUploadRequest(bucket, key, uploadId));
                throw new UploadIterruptedException("Upload of " + key + " interrupted");
            }
            long size = Math.min(PART_SIZE, length - offset);
            partETags.add(s3Client.uploadPart(new UploadPartRequest().withBucketName(bucket).withKey(key)
                    .withUploadId(uploadId).withPartNumber(partNumber++).withFile(file).withFileOffset(offset)
                    .withPartSize(size).withLastPart(offset + size >= length)).getPartETag());
            offset += size;
            // A 12,582,912-byte file gives parts of 5 MB, 5 MB and 2 MB and reports 41, 83 and 100
            // percent. The length check avoids dividing by zero for an empty file.
            if (progressListener != null) {
                progressListener.progressChanged(new ProgressEvent(ProgressEvent.PART_COMPLETED_EVENT_CODE, size),
                        offset, length == 0 ? 100 : (int) (offset * 100 / length));
            }
        } while (offset < length);
        s3Client.completeMultipartUpload(new CompleteMultipartUploadRequest(bucket, key, uploadId, partETags));
        return s3Client.getResourceUrl(bucket, key);
    }
}
