/*
 * Holds the remote URL of one image.
 */
package com.valteno.creatuaplicacion.global.model;

public class CImage {
    String remoteUrl;

    public CImage(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getRemoteUrl() { return remoteUrl; }
}
