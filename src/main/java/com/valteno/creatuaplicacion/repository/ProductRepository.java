/*
 * Routes product lookups to the injected GetProductById and keeps a shopping cart. The cart is
 * static, so every ProductRepository instance sees and changes the same list, and getShoppingCart
 * hands out that list itself. Adding the same product twice stores it twice.
 */
package com.valteno.creatuaplicacion.repository;

import com.valteno.creatuaplicacion.global.model.Product;
import com.valteno.creatuaplicacion.usecase.get.GetProductById;

import java.util.ArrayList;
import java.util.List;

public class ProductRepository {
    /** The shopping cart lives as long as the app, in the order products were added. */
    private static final List<Product> shoppingCart = new ArrayList<>();

    GetProductById getProductById;

    public ProductRepository(GetProductById getProductById) {
        this.getProductById = getProductById;
    }

    public void getProductById(long productId, GetProductById.Listener listener) {
        getProductById.getProductById(productId, listener);
    }

    public void addToShoppingCart(Product product) {
        shoppingCart.add(product);
    }

    public List<Product> getShoppingCart() {
        return shoppingCart;
    }
}
