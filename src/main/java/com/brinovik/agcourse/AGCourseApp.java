/*
 * Creates the app's four REST clients once, when Android creates the Application, and keeps them
 * in static fields that the static getters hand out. The same call also passes the application
 * context to Common.createNotificationChannels.
 */
package com.brinovik.agcourse;

import android.app.Application;

import com.brinovik.agcourse.general.Common;
import com.brinovik.webinapp.api.RestClient;
import com.brinovik.lesson.api.RestClientPdf;

public class AGCourseApp extends Application {

    /**
     * All four fields stay null until onCreate runs. Android runs it before any activity, service
     * or receiver of the process starts, so getters called from those see clients that are already
     * set.
     */
    private static RestClient restClient;
    private static com.brinovik.lesson.api.RestClient lessonRestClient;
    private static RestClientPdf lessonRestClientPdf;
    private static com.brinovik.modules.api.RestClient moduleRestClient;

    @Override
    public void onCreate() {
        super.onCreate();
        restClient = new RestClient();
        lessonRestClient = new com.brinovik.lesson.api.RestClient();
        lessonRestClientPdf = new RestClientPdf();
        moduleRestClient = new com.brinovik.modules.api.RestClient();
        Common.createNotificationChannels(this);
    }

    public static RestClient getRestClient() {
        return restClient;
    }

    public static com.brinovik.lesson.api.RestClient getLessonRestClient() {
        return lessonRestClient;
    }

    public static RestClientPdf getLessonRestClientPdf() {
        return lessonRestClientPdf;
    }

    public static com.brinovik.modules.api.RestClient getModuleRestClient() {
        return moduleRestClient;
    }
}
