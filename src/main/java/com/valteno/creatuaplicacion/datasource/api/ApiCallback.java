/*
 * Base for Retrofit callbacks that unwrap the server's ApiResponse envelope into three outcomes:
 * data, an error, or no connection. A subclass builds a service with createService(), starts a
 * call and passes itself to enqueue. Retrofit then calls onResponse or onFailure, and these route
 * the outcome to the subclass's onSuccess, onError or onNoInternetAvailable.
 */
package com.valteno.creatuaplicacion.datasource.api;

import com.valteno.creatuaplicacion.BuildConfig;
import com.valteno.creatuaplicacion.datasource.api.response.ApiResponse;
import com.valteno.creatuaplicacion.datasource.api.retrofit.AppService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Answers an AppService call as GetNotificationsApiImpl answers its own. */
public abstract class ApiCallback<T> implements Callback<ApiResponse<T>> {

    /**
     * Builds a new Retrofit client on every call, with Gson turning JSON bodies into ApiResponse;
     * a subclass that overrides getEndPoint changes the base URL, whose path Retrofit requires to
     * end in a slash.
     */
    protected AppService createService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getEndPoint())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(AppService.class);
    }

    protected String getEndPoint() {
        return BuildConfig.ROOT_URL;
    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(Exception e);

    protected abstract void onNoInternetAvailable();

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
        // Retrofit leaves body() null when the HTTP status isn't 2xx, so a 404, for example, ends
        // up here as "Unparseable response body" and not as the server's message.
        if (response != null && response.body() != null) {
            if (response.body().isSuccessful()) {
                onSuccess(response.body().getData());
            } else {
                onError(new Exception(response.body().getErrorMessage()));
            }
        } else {
            onError(new Exception("Unparseable response body"));
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        // An IOException means a network failure such as no connection or a timeout; any other
        // throwable is passed on as an error that wraps it.
        if (t instanceof IOException) {
            onNoInternetAvailable();
        } else {
            onError(new Exception(t));
        }
    }
}
