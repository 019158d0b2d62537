/*
 * Callback contract for fetching lessons, covering download progress, cancellation or error,
 * completed extraction, and the success or failure of two Retrofit calls that fetch lesson data.
 */
package com.brinovik.lesson.general;

import com.brinovik.lesson.lessonmodel.GetLessonResponse;
import com.brinovik.lesson.lessonmodel.GetLessonResponseAPIResponse;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

public interface DownloadProgressListener {

    void update(long bytesRead, long contentLength, boolean done, File mDownloadedFile, int zipFileStatus);

    /**
     * Decompress calls this with -1 and "Unknown Error" when extraction throws.
     */
    void downloadCancelledOrInterrupted(int errorCode, String errorDescription);

    /**
     * Decompress calls this after all entries are extracted, passing back the status and archive
     * given to its constructor.
     */
    void decompressCompleted(int zipFileStatus, File mZipFile);

    void getLessonPackSuccess(Call<GetLessonResponse> call,
                              Response<GetLessonResponse> response);

    void getLessonPackFailure(Call<GetLessonResponse> call, Throwable t);

    /**
     * usage is an extra caller-supplied code passed through with the response.
     */
    void getLessonResponseSuccess(Call<GetLessonResponseAPIResponse> call,
                                  Response<GetLessonResponseAPIResponse> response,
                                  int usage);

    void getLessonResponseFailure(Call<GetLessonResponseAPIResponse> call,
                                  Throwable t);
}
