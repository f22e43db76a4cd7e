/*
 * A product with its name, description, prices, image and size, plus a quantity that only
 * setQuantity sets after construction. The price getters format to two decimals, and the
 * has-methods rely on Company.isSet for text and on positive numbers for the image size.
 */
package com.valteno.creatuaplicacion.global.model;

import java.util.Locale;
import java.util.regex.Pattern;

public class Product {
    /**
     * Matches '<' followed by a letter or '/', then everything up to the next '>', so "<b>" and
     * "</p>" match while "3 < 5" does not.
     */
    private static final Pattern HTML_TAG = Pattern.compile("<[a-zA-Z/][^>]*>");

    String name;
    String description;
    double price;
    double discountPrice;
    String remoteUrl;
    int width;
    int height;
    int quantity;

    public Product() {
    }

    public Product(String name, String description, double price, double discountPrice, String remoteUrl, int width, int height) {
        this.name = name;
        this.description = description;
        this.price = price;
        this.discountPrice = discountPrice;
        this.remoteUrl = remoteUrl;
        this.width = width;
        this.height = height;
    }

    public boolean hasName() { return Company.isSet(name); }
    public String getName() { return name; }
    public boolean hasDescription() { return Company.isSet(description); }
    public String getDescription() { return description; }
    public boolean containsHtmlInDescription() { return description != null && HTML_TAG.matcher(description).find(); }
    public double getPrice() { return price; }
    /**
     * Always two decimals with a dot, whatever the device locale: 12.5 becomes "12.50" and 3.456
     * becomes "3.46".
     */
    public String getFormattedPrice() { return String.format(Locale.US, "%.2f", price); }
    public double getDiscountPrice() { return discountPrice; }
    public String getFormattedDiscountPrice() { return String.format(Locale.US, "%.2f", discountPrice); }
    public boolean hasImage() { return Company.isSet(remoteUrl); }
    /**
     * Both sides must be positive; a 0 left by a missing JSON key means no dimensions.
     */
    public boolean hasImageDimensions() { return width > 0 && height > 0; }
    public String getRemoteUrl() { return remoteUrl; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
}
