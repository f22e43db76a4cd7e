/*
 * Gson target for a product; missing numbers stay 0 and missing strings stay empty, and
 * parseProduct passes all seven values, in order, to Product.
 */
package com.valteno.creatuaplicacion.datasource.api.model;

import com.valteno.creatuaplicacion.global.model.Product;

public class ProductApiEntry {
    String nombre = "";
    String descripcion = "";
    double precio;
    double preciodescuento;
    String imagen = "";
    int ancho;
    int alto;

    public Product parseProduct() {
        return new Product(nombre, descripcion, precio, preciodescuento, imagen, ancho, alto);
    }
}
