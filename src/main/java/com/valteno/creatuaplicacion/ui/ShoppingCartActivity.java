/*
 * Shows the cart: it asks a new ProductRepository for getShoppingCart, turns each product into one
 * text row, and shows the rows in a ListView built in code with no layout file. The cart is read
 * in onCreate alone.
 */
package com.valteno.creatuaplicacion.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valteno.creatuaplicacion.R;
import com.valteno.creatuaplicacion.datasource.api.GetProductByIdApiImpl;
import com.valteno.creatuaplicacion.global.model.Product;
import com.valteno.creatuaplicacion.repository.ProductRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping cart: a row for each product added, with its quantity and the price it is sold at.
 */
public class ShoppingCartActivity extends Activity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> rows = new ArrayList<>();
        for (Product product : new ProductRepository(new GetProductByIdApiImpl()).getShoppingCart()) {
            // A discount price above 0 takes the place of the price; for price 40 and discount
            // 32.5 with quantity 1, the row reads "Massage  x1  32.50 €".
            String price = product.getDiscountPrice() > 0 ? product.getFormattedDiscountPrice() : product.getFormattedPrice();
            rows.add(product.getName() + "  x" + product.getQuantity() + "  " + getString(R.string.euro_inv_param, price));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
