/*
 * Identifies a user by user id, app id and push messaging token, all three fixed at construction.
 */
package com.valteno.creatuaplicacion.global.model;

public class User {
    long id;
    long appId;
    String gcmToken;

    public User(long id, long appId, String gcmToken) {
        this.id = id;
        this.appId = appId;
        this.gcmToken = gcmToken;
    }

    public long getId() { return id; }
    public long getAppId() { return appId; }
    public String getGcmToken() { return gcmToken; }
}
