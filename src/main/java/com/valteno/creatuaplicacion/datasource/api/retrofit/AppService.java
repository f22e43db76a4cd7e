/*
 * Retrofit endpoints of the app's server: each is a GET resolved against the base URL and returns
 * the ApiResponse envelope. Every endpoint sends the app id as idapp, and getProduct also sends
 * idproducto, so getProduct(7, 42) requests producto.php?idapp=7&idproducto=42.
 */
package com.valteno.creatuaplicacion.datasource.api.retrofit;

import com.valteno.creatuaplicacion.datasource.api.model.CompanyApiEntry;
import com.valteno.creatuaplicacion.datasource.api.model.DesignApiEntry;
import com.valteno.creatuaplicacion.datasource.api.model.ProductApiEntry;
import com.valteno.creatuaplicacion.datasource.api.response.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppService {
    @GET("diseno.php")
    Call<ApiResponse<DesignApiEntry>> getDesign(@Query("idapp") long appId);

    @GET("empresa.php")
    Call<ApiResponse<CompanyApiEntry>> getCompany(@Query("idapp") long appId);

    @GET("producto.php")
    Call<ApiResponse<ProductApiEntry>> getProduct(@Query("idapp") long appId, @Query("idproducto") long productId);
}
