/*
 * Exercises the app's REST clients and lesson downloaders directly, without any screen, against
 * the server that TestServer starts once for the class. One test logs in, stores the token and
 * lists lessons with it. It then runs the lesson pack download chain through an anonymous listener
 * and checks the unpacked lesson JSON and an image on disk. The other test checks that two
 * endpoints answer an unknown token with status 401. Download results arrive through listener
 * callbacks, so the test thread polls a volatile field while idling the main looper.
 */
package com.brinovik.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.brinovik.TestServer;
import com.brinovik.agcourse.AGCourseApp;
import com.brinovik.agcourse.general.Constants;
import com.brinovik.agcourse.utility.SharedPreferenceHelper;
import com.brinovik.lesson.general.Decompress;
import com.brinovik.lesson.general.DownloadProgressListener;
import com.brinovik.lesson.general.LessonCommon;
import com.brinovik.lesson.general.LessonConstants;
import com.brinovik.lesson.general.LessonDownloader;
import com.brinovik.lesson.general.ProgressDownloader;
import com.brinovik.lesson.lessonmodel.GetLessonResponse;
import com.brinovik.lesson.lessonmodel.GetLessonResponseAPIResponse;
import com.brinovik.lesson.lessonmodel.GetMyLessonsResponse;
import com.brinovik.lesson.lessonmodel.Lesson;
import com.brinovik.webinapp.model.WebLoginAPIResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Paths;

import retrofit2.Call;
import retrofit2.Response;

/** The replacement server answering the app's own REST clients and downloaders. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void loginListLessonsAndDownloadPack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // execute() runs the call synchronously on the test thread. The status checked is the one
        // carried in the response body.
        WebLoginAPIResponse login = AGCourseApp.getRestClient().getRestService().loginToWeb("ravi@example.com", "ravi123").execute().body();
        assertEquals(200, login.getStatus());
        String token = login.getWebLoginResponseData().getAgcToken();
        // The token is stored in preferences before the download starts, since the app's calls
        // read it from there.
        new SharedPreferenceHelper(context).set_AGC_TOKEN(token);

        GetMyLessonsResponse lessons = AGCourseApp.getLessonRestClient().getRestService().getMyLessons(token, 0).execute().body();
        assertEquals(200, lessons.getStatus());
        assertEquals("Mathematics Class 8", lessons.getGetMyLessonsResponseData().getCourses().get(0).getCourseName());
        assertEquals(3, lessons.getGetMyLessonsResponseData().getLessons().size());

        // the device's storage is where the app's path constants point (fixed by the first test in this JVM), with free space
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(Constants.EXTERNAL_STORAGE_DIRECTORY));
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // the way SectionLessonList joins them: lesson pack URL -> ProgressDownloader -> Decompress
        PackListener listener = new PackListener() {
            @Override
            public void getLessonPackSuccess(Call<GetLessonResponse> call, Response<GetLessonResponse> response) {
                // The zip is written under the lesson path with lesson 1's pack name.
                File zip = new File(LessonConstants.LESSON_PATH + "lessonpack_1.zip");
                new ProgressDownloader(response.body().getGetLessonResponseData().getFileURL(), zip, this, 2).download(1, 0);
            }

            @Override
            public void update(long contentLength, long bytesRead, boolean done, File file, int zipFileStatus) {
                // Progress callbacks arrive before the end, and only the final one, with done set,
                // starts unzipping the downloaded file.
                if (done) {
                    new Decompress(file, this, zipFileStatus).unzip();
                }
            }

            @Override
            public void decompressCompleted(int zipFileStatus, File zipFile) {
                // Reached only when the whole chain succeeds. The failure callbacks in
                // PackListener store error text instead, and that text then shows in the
                // assertion.
                outcome = "unpacked";
            }
        };
        new LessonDownloader(context, 1, 1, false, false, listener).startDownload();
        // Polls up to 100 times, 50 ms apart (about five seconds in all), and idles the main
        // looper each time so callbacks posted there can run. The loop stops early once any
        // outcome, success or error, is set.
        for (int i = 0; i < 100 && listener.outcome == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("unpacked", listener.outcome);
        Lesson lesson = Lesson.fromJson(LessonCommon.loadJSONFromFile(1, -1, 2));
        assertEquals("Fractions", lesson.getLessonName());
        assertEquals(3, lesson.getElements().size());
        // The archive's image must have been extracted as a non-empty file in the lessonpack_1
        // folder.
        assertTrue(new File(LessonConstants.LESSON_PATH + "lessonpack_1/fraction_pie.png").length() > 0);
    }

    @Test
    public void wrongTokenGetsTokenMismatch() throws Exception {
        // Both REST clients report the token mismatch as status 401 in the response body.
        assertEquals(401, AGCourseApp.getLessonRestClient().getRestService().getMyLessons("not-a-token", 0).execute().body().getStatus());
        assertEquals(401, AGCourseApp.getRestClient().getRestService().getLessonsForCourse("not-a-token", "web", 1).execute().body().getStatus());
    }

    private abstract static class PackListener implements DownloadProgressListener {
        /**
         * Declared volatile so that a value written by a callback on another thread is seen by the
         * polling loop.
         */
        volatile String outcome;

        @Override
        public void downloadCancelledOrInterrupted(int errorCode, String errorDescription) {
            // Records the error text so that the polling loop ends and the assertion shows the
            // cause.
            outcome = errorDescription;
        }

        @Override
        public void getLessonPackFailure(Call<GetLessonResponse> call, Throwable t) {
            outcome = t.toString();
        }

        @Override
        public void getLessonResponseSuccess(Call<GetLessonResponseAPIResponse> call, Response<GetLessonResponseAPIResponse> response, int usage) {
        }

        @Override
        public void getLessonResponseFailure(Call<GetLessonResponseAPIResponse> call, Throwable t) {
        }
    }
}
