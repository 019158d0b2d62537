package com.brinovik.webinapp.api;

import com.brinovik.agcourse.model.GetKeysAPIResponse;
import com.brinovik.agcourse.model.ReportAnIssue;
import com.brinovik.agcourse.model.SubmitAnswerResponse;
import com.brinovik.lesson.lessonmodel.SendLessonResponseAPIResponse;
import com.brinovik.lesson.lessonmodel.SendLessonResponseData;
import com.brinovik.webinapp.model.GetElementAPIResponse;
import com.brinovik.webinapp.model.GetElementsForLessonAPIResponse;
import com.brinovik.webinapp.model.GetLessonsAPIResponse;
import com.brinovik.webinapp.model.WebLoginAPIResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit REST Service interface
 */
public interface RestService {

    @GET("/webapp/getLessons.json")
    Call<GetLessonsAPIResponse> getLessonsForCourse(@Header("agc_token") String agcToken, @Header("web_token") String token, @Query("course_id") int courseId);

    @GET("/webapp/getElementsforLesson.json")
    Call<GetElementsForLessonAPIResponse> getElementsForLesson(@Header("agc_token") String agcToken, @Header("web_token") String token, @Query("course_id") int courseId, @Query("lesson_id") int lessonId);

    @GET("/webapp/getSlides.json")
    Call<GetElementAPIResponse> getSlidesForElement(@Header("agc_token") String agcToken, @Header("web_token") String token, @Query("course_id") int courseId, @Query("lesson_id") int lessonId, @Query("element_id") int elementId);

    @POST("/webapp/sendSlideResponse.json")
    Call<SendLessonResponseAPIResponse> sendWebInAppResponse(@Header("agc_token") String agcToken, @Header("web_token") String token, @Body SendLessonResponseData sendLessonResponseData);

    @FormUrlEncoded
    @POST("/webapp/login.json")
    Call<WebLoginAPIResponse> loginToWeb(@Field("email") String email, @Field("password") String password);

    @GET("/webapp/validateToken.json")
    Call<WebLoginAPIResponse> validateWebToken(@Header("agc_token") String agcToken, @Header("web_token") String token);

    @FormUrlEncoded
    @POST("/webapp/forgotPassword.json")
    Call<WebLoginAPIResponse> forgotPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST("/webapp/logout.json")
    Call<WebLoginAPIResponse> webLogout(@Header("agc_token") String agcToken, @Header("web_token") String token, @Field("logout_type") int logoutType);

    @GET("/webapp/getKeys.json")
    Call<GetKeysAPIResponse> getKeys(@Header("agc_token") String agcToken, @Query("key_type") int keyType);

    @POST("/webapp/submitErrorReport.json")
    Call<SubmitAnswerResponse> submitErrorReport(@Header("agc_token") String agcToken, @Header("web_token") String token, @Body ReportAnIssue reportAnIssue);

}
