/*
 * A notification holding its server id, title and text; only the title and the text have getters.
 */
package com.valteno.creatuaplicacion.global.model;

public class CNotification {
    long id;
    String title;
    String text;

    public CNotification(long id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public String getTitle() { return title; }
    public String getText() { return text; }
}
