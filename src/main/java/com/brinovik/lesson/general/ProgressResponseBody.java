/*
 * Wraps an OkHttp response body and counts the bytes as the caller reads it, sending each step to
 * a DownloadProgressListener. The destination file and zip status are not used here, only passed
 * to every update unchanged. source() builds the counting stream once and returns that same stream
 * afterwards.
 */
package com.brinovik.lesson.general;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * ResponseBody wrapper reporting download progress as (contentLength, bytesRead, done, ...),
 * the order both DownloadProgressListener implementers read.
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final File destination;
    private final int zipFileStatus;
    private final DownloadProgressListener progressListener;
    /**
     * Cached, so repeated source() calls share one stream and one byte counter instead of
     * restarting the count.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, File destination, int zipFileStatus,
                                DownloadProgressListener progressListener) {
        this.responseBody = responseBody;
        this.destination = destination;
        this.zipFileStatus = zipFileStatus;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            // Per-stream running total; it lives inside the anonymous source, so it belongs to
            // this one wrapped stream.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // -1 marks the end of the stream and is not added, so the total stays equal to the
                // bytes actually read.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Called on every read, including the final -1 read that reports done=true;
                // contentLength may be -1 when the server gives no length.
                progressListener.update(responseBody.contentLength(), totalBytesRead, bytesRead == -1,
                        destination, zipFileStatus);
                return bytesRead;
            }
        };
    }
}
