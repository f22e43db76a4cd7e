/*
 * Gson target for one notification; missing keys leave id at 0 and both texts empty, and
 * parseNotification copies them into a CNotification.
 */
package com.valteno.creatuaplicacion.datasource.api.model;

import com.valteno.creatuaplicacion.global.model.CNotification;

public class NotificationApiEntry {
    long id;
    String titulo = "";
    String texto = "";

    public CNotification parseNotification() {
        return new CNotification(id, titulo, texto);
    }
}
