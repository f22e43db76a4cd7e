/*
 * Retrofit endpoint for notifications. It sends the app id, the user id and the token under the
 * query key held in CT.FIELD_GCM_TOKEN, and its answer is parsed as NotificationsApiResponse
 * rather than as the generic envelope.
 */
package com.valteno.creatuaplicacion.datasource.api.retrofit;

import com.valteno.creatuaplicacion.datasource.api.response.NotificationsApiResponse;
import com.valteno.creatuaplicacion.global.CT;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NotificationsService {
    @GET("notificaciones.php")
    Call<NotificationsApiResponse> getNotifications(@Query("idapp") long appId, @Query("idusuario") long userId, @Query(CT.FIELD_GCM_TOKEN) String gcmToken);
}
