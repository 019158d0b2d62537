/*
 * Same setup as RestClient but for RestServicePdf, with a base URL that includes a content path.
 * Because Retrofit resolves relative endpoints against the base URL, the trailing slash keeps that
 * path as a prefix of every request. The static BASE_URL is separate from RestClient's and is
 * overwritten by each construction.
 */
package com.brinovik.lesson.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClientPdf {

    private static String BASE_URL;

    private RestServicePdf apiService;

    public RestClientPdf() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new ItemTypeAdapterFactory())
                .create();
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        BASE_URL = com.brinovik.agcourse.general.Constants.serverUrl("https://app.example/mobileapp_content/");

        // The interceptor is added but logs nothing at this level.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        okHttpClient.addInterceptor(interceptor);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        apiService = retrofit.create(RestServicePdf.class);

    }

    public RestServicePdf getRestServicePdf() {
        return apiService;
    }

}
