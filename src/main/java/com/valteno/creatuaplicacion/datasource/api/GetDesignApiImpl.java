/*
 * Fetches the app's design settings asynchronously. The listener is stored, the call is enqueued
 * with this object as its callback, and a successful answer becomes a Design through parseDesign
 * before it reaches the listener.
 */
package com.valteno.creatuaplicacion.datasource.api;

import com.valteno.creatuaplicacion.BuildConfig;
import com.valteno.creatuaplicacion.datasource.api.model.DesignApiEntry;
import com.valteno.creatuaplicacion.usecase.get.GetDesign;

public class GetDesignApiImpl extends ApiCallback<DesignApiEntry> implements GetDesign {
    private Listener listener;

    @Override
    public void getDesign(Listener listener) {
        this.listener = listener;
        createService().getDesign(BuildConfig.APP_ID).enqueue(this);
    }

    @Override protected void onSuccess(DesignApiEntry data) { listener.onSuccess(data.parseDesign()); }
    @Override protected void onError(Exception e) { listener.onError(e); }
    @Override protected void onNoInternetAvailable() { listener.onNoInternetAvailable(); }
}
