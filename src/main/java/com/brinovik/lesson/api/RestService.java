/*
 * Declares the Retrofit endpoints of the lesson API, returning Call objects that callers execute
 * themselves. Every endpoint except the download sends the caller's string in a "token" header.
 * Since each path starts with "/", it resolves against the host root, replacing any path in the
 * base URL. Responses are parsed by the Gson converter from RestClient.
 */
package com.brinovik.lesson.api;

import com.brinovik.agcourse.model.GetCoursePreviewDetailsResponse;
import com.brinovik.agcourse.model.GetLessonInfoResponse;
import com.brinovik.lesson.lessonmodel.FeedbackResponse;
import com.brinovik.lesson.lessonmodel.GetCourseDetailResponse;
import com.brinovik.lesson.lessonmodel.GetFeedbackFormServerResponse;
import com.brinovik.lesson.lessonmodel.GetLessonDetailResponse;
import com.brinovik.lesson.lessonmodel.GetLessonResponse;
import com.brinovik.lesson.lessonmodel.GetLessonResponseAPIResponse;
import com.brinovik.lesson.lessonmodel.GetMyLessonsResponse;
import com.brinovik.lesson.lessonmodel.GetSectionDetailResponse;
import com.brinovik.lesson.lessonmodel.SendLessonResponseAPIResponse;
import com.brinovik.lesson.lessonmodel.SendLessonResponseData;
import com.brinovik.lesson.lessonmodel.SendUserFeedbackAPIResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RestService {

    /**
     * versionNo is sent under the query name "last_updated".
     */
    @GET("/Lessonapi/getCoursePreviewDetails.json")
    Call<GetCoursePreviewDetailsResponse> getCoursePreviewDetails(@Header("token") String token, @Query("course_id") int courseId,@Query("last_updated") int versionNo);

    @GET("/Lessonapi/getCourseDetailsByID.json")
    Call<GetCourseDetailResponse> getCourseDetailsByID(@Header("token") String token, @Query("course_id") int courseId);

    @GET("/Lessonapi/getSectionDetailsByID.json")
    Call<GetSectionDetailResponse> getSectionDetailsByID(@Header("token") String token, @Query("section_id") int sectionId);

    /**
     * The version argument is sent as "last_updated".
     */
    @GET("/Lessonapi/getLessonInfo.json")
    Call<GetLessonInfoResponse> getLessonInfo(@Header("token") String token,@Query("lesson_id") int lessonId,@Query("last_updated") int version);

    @GET("/Lessonapi/getLessonDetailsByID.json")
    Call<GetLessonDetailResponse> getLessonDetailsByID(@Header("token") String token,@Query("lesson_id") int lessonId);

    @GET("/Lessonapi/getMyLessons.json")
    Call<GetMyLessonsResponse> getMyLessons(@Header("token") String token,@Query("last_updated") int lastUpdated);

    /**
     * getLessonPack calls getLesson.json with both the lesson and course ids.
     */
    @GET("/Lessonapi/getLesson.json")
    Call<GetLessonResponse> getLessonPack(@Header("token") String token,@Query("lesson_id") int lessonId,@Query("course_id") int courseId);

    @GET("/Lessonapi/getMyResponse.json")
    Call<GetLessonResponseAPIResponse> getLessonResponse(@Header("token") String token,@Query("lesson_id") int lessonId);

    /**
     * The body object is serialized to JSON by the Gson converter.
     */
    @POST("/Lessonapi/sendLessonResponse.json")
    Call<SendLessonResponseAPIResponse> sendLessonResponse(@Header("token") String token,@Body SendLessonResponseData lessonResponseData);

    /**
     * The feedback object becomes the JSON request body.
     */
    @POST("/Lessonapi/sendFeedBackResponse.json")
    Call<SendUserFeedbackAPIResponse> sendUserFeedback(@Header("token") String token,@Body FeedbackResponse feedbackResponse);

    /**
     * Here the version goes out as "version_no", unlike the "last_updated" used by the other
     * endpoints.
     */
    @GET("/Lessonapi/getFeedbackForm.json")
    Call<GetFeedbackFormServerResponse> getFeedbackForm(@Header("token") String token,@Query("type") int type,@Query("course_id") int courseId,@Query("lesson_id") int lessonId,@Query("version_no") int versionNo);

    /**
     * Uses the same response type as getFeedbackForm.
     */
    @GET("/Lessonapi/getPendingFeedback.json")
    Call<GetFeedbackFormServerResponse> getPendingFeedback(@Header("token") String token);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileFromURL(@Url String fileUrl);

}
