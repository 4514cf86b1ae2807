/*
 * Declares a Retrofit GET to retrieveQRJsonData.lge that sends the model name, language code and
 * corporation code as query parameters; the caller must execute or enqueue the returned Call.
 */
package com.lge.cac.partner.retrofit.remote;

import com.lge.cac.partner.retrofit.data.QRModelResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SalesService {
    @GET("retrieveQRJsonData.lge")
    Call<QRModelResponse> getQRList(
            @Query("modelName") String modelName,
            @Query("langCode") String langCode,
            @Query("corporationCode") String corporationCode
    );
}
