/*
 * Downloads one file over HTTP with OkHttp into a destination file, asking the server to start at
 * a given byte offset so a partial download can resume. download() enqueues an asynchronous call,
 * and a network interceptor checks free external storage against the response length, cancelling
 * the shared call when the data would not fit. The interceptor also wraps the body in a
 * ProgressResponseBody. save() copies the stream into a memory-mapped region of the file at the
 * offset. Public static fields record which lesson is downloading; they are set on start and reset
 * to false, -1 and 0 on completion, failure or cancel.
 */
package com.brinovik.lesson.general;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.brinovik.agcourse.general.Common;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ProgressDownloader {
    private OkHttpClient client;
    private String url;
    private File destination;
    private DownloadProgressListener progressListener;
    /**
     * Shared by every instance; -1 means no lesson is downloading, the value
     * setStaticVariables(false, -1, 0) restores.
     */
    public static int LESSON_ID = -1;
    public static int LESSON_DOWNLOAD_PROGRESS;
    public static boolean IS_LESSON_DOWNLOADING;
    /**
     * Only passed through unchanged to each ProgressResponseBody the interceptor builds.
     */
    private int zipFileStatus;
    /**
     * Replaced by each download() and read by both the interceptor and cancel(), so cancel() stops
     * only the latest call.
     */
    private Call call;
    public static final String TAG = "ProgressDownloader";



    public ProgressDownloader(String url, File destination,
                              DownloadProgressListener progressListener, int zipFileStatus) {
        this.url = url;
        this.destination = destination;
        this.progressListener = progressListener;
        this.zipFileStatus = zipFileStatus;
        // Creates the Lessons folder under the app directory before any write to a destination
        // inside it.
        directoryChecker(Common.getDirectoryPath() + "Lessons");
        client = getProgressClient();

    }


    /**
     * The Range header asks for bytes from the offset to the end, e.g. 5000 gives "bytes=5000-";
     * HTTP header names are case-insensitive, so "RANGE" is accepted.
     */
    private Call newCall(long startsPoint) {
        Request request = new Request.Builder()
                .url(url)
                .header("RANGE", "bytes=" + startsPoint + "-")
                .build();
        return client.newCall(request);
    }


    public OkHttpClient getProgressClient() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                okhttp3.Response originalResponse = chain.proceed(chain.request());

                // For a partial response the length is only the remaining bytes, so only those are
                // checked; an unknown length of -1 always passes because any free space exceeds
                // it.
                if (!isSpaceAvailable(originalResponse.body().contentLength())) {

                    if (call != null) {
                        call.cancel();

                        if (call.isCanceled()) {
                            downloadInterrupted(1001, "No Space Available");
                        }

                    }
                }

                // The wrapped response is returned even after cancelling, so the network chain
                // still completes.
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), destination, zipFileStatus, progressListener))
                        .build();

            }
        };
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(interceptor)
                .build();
    }


    public void download(final int lessonId, final long startsPoint) {
        call = newCall(startsPoint);
        // Marks the lesson as downloading as soon as the call is queued, before any response
        // arrives.
        setStaticVariables(true, lessonId, 0);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadInterrupted(-1, "Download Failed");
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    downloadInterrupted(response.code(), "Download Failed");
                    return;
                }
                // a server that ignores the range sends the whole file, which starts at offset 0
                save(response, response.code() == 206 ? startsPoint : 0);
                // Runs after save() returns, including when save() already reported an error
                // through downloadInterrupted.
                setStaticVariables(false, -1, 0);
            }
        });
    }

    /**
     * Free bytes are block size times available blocks on the external storage root; the older int
     * getters are widened first, since 4096 × 1,000,000 = 4,096,000,000 would overflow an int. A
     * file exactly as large as the free space fails the strict comparison.
     */
    private boolean isSpaceAvailable(long fileSize) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long bytesAvailable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        } else {
            bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
        }
        float megAvailable = bytesAvailable / 1048576f;
        Common.putDebugLog("available MB: " + megAvailable);
        Common.putDebugLog("file size MB: " + fileSize / 1048576f);

        if (bytesAvailable > fileSize) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing when download() was never called.
     */
    public void cancel(){

        if(call != null){
            call.cancel();
            if (call.isCanceled()) {
                downloadInterrupted(-1, "Download Cancelled");
            }
        }
    }

    /**
     * Maps the file region [startsPoint, startsPoint + contentLength), e.g. offset 1000 and length
     * 500 covers bytes 1000–1499. Mapping past the end grows the file, and "rwd" makes content
     * writes synchronous.
     */
    private void save(okhttp3.Response response, long startsPoint) {
        ResponseBody body = response.body();
        InputStream inputStream = body.byteStream();
        RandomAccessFile randomAccessFile = null;
        FileChannel channelOut = null;
        try {
            randomAccessFile = new RandomAccessFile(destination, "rwd");
            channelOut = randomAccessFile.getChannel();
            MappedByteBuffer mappedBuffer = channelOut.map(FileChannel.MapMode.READ_WRITE, startsPoint, body.contentLength());
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                mappedBuffer.put(buffer, 0, read);


            }


        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            downloadInterrupted(-1, "Unknown Error");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            downloadInterrupted(-1, "Unknown Error");
        } finally {

            // Closes the stream, channel and file in that order; a close failure is only printed.
            try {
                if (inputStream != null) inputStream.close();
                if (channelOut != null) channelOut.close();
                if (randomAccessFile != null) randomAccessFile.close();

            } catch (IOException b) {
                b.printStackTrace();
            }

        }
    }

    private void directoryChecker(String path) {
        // mkdirs also creates missing parent folders; its result is ignored.
        File file = new File(path);
        if (path.length() >= 0 && !file.isDirectory())
            file.mkdirs();
    }

    /**
     * The listener is optional, but the static download state is reset either way.
     */
    private void downloadInterrupted(int statusCode, String statusMessage) {
        if (progressListener != null)
            progressListener.downloadCancelledOrInterrupted(statusCode, statusMessage);
        setStaticVariables(false, -1, 0);
    }


    /**
     * Static so other code can read download state without an instance.
     */
    public static void setStaticVariables(boolean lessonDownloading, int lessonId, int progress ){
        IS_LESSON_DOWNLOADING = lessonDownloading;
        LESSON_ID = lessonId;
        LESSON_DOWNLOAD_PROGRESS =  progress;
    }



}
