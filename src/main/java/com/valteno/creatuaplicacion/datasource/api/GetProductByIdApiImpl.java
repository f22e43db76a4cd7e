/*
 * Fetches one product asynchronously, sending the built-in app id and the given product id as
 * query parameters. The stored listener receives the Product from parseProduct, an error, or the
 * no-connection signal; each call replaces the stored listener.
 */
package com.valteno.creatuaplicacion.datasource.api;

import com.valteno.creatuaplicacion.BuildConfig;
import com.valteno.creatuaplicacion.datasource.api.model.ProductApiEntry;
import com.valteno.creatuaplicacion.usecase.get.GetProductById;

public class GetProductByIdApiImpl extends ApiCallback<ProductApiEntry> implements GetProductById {
    private Listener listener;

    @Override
    public void getProductById(long productId, Listener listener) {
        this.listener = listener;
        createService().getProduct(BuildConfig.APP_ID, productId).enqueue(this);
    }

    @Override protected void onSuccess(ProductApiEntry data) { listener.onSuccess(data.parseProduct()); }
    @Override protected void onError(Exception e) { listener.onError(e); }
    @Override protected void onNoInternetAvailable() { listener.onNoInternetAvailable(); }
}
