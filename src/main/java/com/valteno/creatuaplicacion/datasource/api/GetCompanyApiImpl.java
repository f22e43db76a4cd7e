/*
 * Fetches the company profile for the app id built into the app, either asynchronously through a
 * listener or by a blocking call that returns the Company. The asynchronous path stores the
 * listener and enqueues itself. ApiCallback's dispatch then forwards each outcome to that
 * listener, turning a successful entry into a Company with parseCompany.
 */
package com.valteno.creatuaplicacion.datasource.api;

import com.valteno.creatuaplicacion.BuildConfig;
import com.valteno.creatuaplicacion.datasource.api.model.CompanyApiEntry;
import com.valteno.creatuaplicacion.datasource.api.response.ApiResponse;
import com.valteno.creatuaplicacion.global.model.Company;
import com.valteno.creatuaplicacion.usecase.get.GetCompany;

import java.io.IOException;

public class GetCompanyApiImpl extends ApiCallback<CompanyApiEntry> implements GetCompany {
    /**
     * Each asynchronous call overwrites this, so later answers go to whichever listener was stored
     * last.
     */
    private Listener listener;

    @Override
    public void getCompany(Listener listener) {
        this.listener = listener;
        createService().getCompany(BuildConfig.APP_ID).enqueue(this);
    }

    /**
     * Blocks until the server answers; null when it can't be reached or answers with an error.
     */
    @Override
    public Company getCompany() {
        try {
            // execute() runs the request on the calling thread, and Android rejects network access
            // on the main thread, so callers must be on a background thread.
            ApiResponse<CompanyApiEntry> body = createService().getCompany(BuildConfig.APP_ID).execute().body();
            return body != null && body.isSuccessful() ? body.getData().parseCompany() : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override protected void onSuccess(CompanyApiEntry data) { listener.onSuccess(data.parseCompany()); }
    @Override protected void onError(Exception e) { listener.onError(e); }
    @Override protected void onNoInternetAvailable() { listener.onNoInternetAvailable(); }
}
