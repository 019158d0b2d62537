/*
 * Declares one POST whose whole relative path is supplied per call; encoded=true leaves slashes
 * unescaped, so the path may span several segments.
 */
package com.brinovik.lesson.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RestServicePdf {

    @POST("{endpoint}")
    Call<ResponseBody> getPdfFile(
            @Path(value = "endpoint", encoded = true)
                    String url);

}
