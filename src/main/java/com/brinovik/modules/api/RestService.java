/*
 * Retrofit endpoints for flash-pack modules, each a GET against the base URL. Three return parsed
 * responses, filtered by a last-updated value, a subject id or a pack id and authorised through
 * token headers. downloadFile fetches any absolute or relative URL as a raw body.
 */
package com.brinovik.modules.api;

import com.brinovik.modules.modulesmodel.GetFlashPackListResponse;
import com.brinovik.modules.modulesmodel.GetFlashPackResponse;
import com.brinovik.modules.modulesmodel.GetMyModuleResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RestService {

	/**
	 * The leading slash resolves the path from the host root and drops any path in the base URL.
	 */
	@GET("/api_flash_pack/getMyModule.json")
	Call<GetMyModuleResponse> getMyModule(@Header("token") String token, @Query("last_updated") int lastupdatedat);

	@GET("/api_flash_pack/getFlashPackList.json")
	Call<GetFlashPackListResponse> getFlashPackList(@Header("token") String token, @Query("subject_id") int subject_id, @Query("last_updated") int lastupdatedat);

	/**
	 * Unlike the other calls, this one sends two token headers.
	 */
	@GET("/api_flash_pack/getFlashPack.json")
	Call<GetFlashPackResponse> getFlashPack(@Header("agc_token") String agctoken, @Header("web_token") String webtoken, @Query("pack_id") int packId);

	@GET
	Call<ResponseBody> downloadFile(@Url String url);

}
