/*
 * Gson target for the design JSON; the field names match the server's keys, and the empty-string
 * defaults stay in place for keys absent from the JSON.
 */
package com.valteno.creatuaplicacion.datasource.api.model;

import com.valteno.creatuaplicacion.global.model.Design;

public class DesignApiEntry {
    String colorcabecera = "";
    String fuentetitulo = "";
    String fuentedescripcion = "";
    String colorfuentedescripcion = "";
    String colorfondobotones = "";
    boolean tiendaonline;

    public Design parseDesign() {
        return new Design(colorcabecera, fuentetitulo, fuentedescripcion, colorfuentedescripcion, colorfondobotones, tiendaonline);
    }
}
