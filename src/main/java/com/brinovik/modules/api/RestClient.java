/*
 * Builds one Retrofit RestService bound to the URL returned by Constants.serverUrl. Calls run on
 * an OkHttp client whose logging interceptor is set to log nothing. Responses are parsed by Gson
 * with ItemTypeAdapterFactory registered, so a body whose "cod" is 404 fails conversion with an
 * IllegalArgumentException.
 */
package com.brinovik.modules.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

	/**
	 * Static, yet reassigned by every constructor call.
	 */
	private static String BASE_URL = null;
	private RestService apiService;

	public RestClient() {
		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
		Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ItemTypeAdapterFactory()).create();
		OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
		BASE_URL = com.brinovik.agcourse.general.Constants.serverUrl("https://learn.example");
		httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
		httpClient.addInterceptor(httpLoggingInterceptor);
		Retrofit adapter = new Retrofit.Builder()
				.baseUrl(BASE_URL)
				.client(httpClient.build())
				.addConverterFactory(GsonConverterFactory.create(gson))
				.build();
		apiService = adapter.create(RestService.class);
	}

	public RestService getRestService() {
		return apiService;
	}

}
