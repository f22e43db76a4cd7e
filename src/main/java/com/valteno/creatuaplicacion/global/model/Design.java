/*
 * Design settings held as plain strings for colours and font names, plus a flag for the online
 * shop. Each has-method uses Company.isSet, so callers check it before resolving a colour or
 * creating a typeface. With the no-argument constructor every string is null and every has-method
 * answers false.
 */
package com.valteno.creatuaplicacion.global.model;

public class Design {
    String headerColor;
    String titleFontName;
    String descriptionFontName;
    String descriptionFontColor;
    String buttonsBackgroundColor;
    boolean onlineShop;

    /**
     * Leaves every string null and onlineShop false.
     */
    public Design() {
    }

    public Design(String headerColor, String titleFontName, String descriptionFontName, String descriptionFontColor, String buttonsBackgroundColor, boolean onlineShop) {
        this.headerColor = headerColor;
        this.titleFontName = titleFontName;
        this.descriptionFontName = descriptionFontName;
        this.descriptionFontColor = descriptionFontColor;
        this.buttonsBackgroundColor = buttonsBackgroundColor;
        this.onlineShop = onlineShop;
    }

    public boolean hasHeaderColor() { return Company.isSet(headerColor); }
    public String getHeaderColor() { return headerColor; }
    public boolean hasTitleFontName() { return Company.isSet(titleFontName); }
    public String getTitleFontName() { return titleFontName; }
    public boolean hasDescriptionFontName() { return Company.isSet(descriptionFontName); }
    public String getDescriptionFontName() { return descriptionFontName; }
    public boolean hasDescriptionFontColor() { return Company.isSet(descriptionFontColor); }
    public String getDescriptionFontColor() { return descriptionFontColor; }
    public boolean hasButtonBackgroundColor() { return Company.isSet(buttonsBackgroundColor); }
    public String getButtonsBackgroundColor() { return buttonsBackgroundColor; }
    public boolean hasOnlineShop() { return onlineShop; }
}
