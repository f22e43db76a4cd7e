/*
 * Gson target for one picture; its url defaults to empty and becomes a CImage.
 */
package com.valteno.creatuaplicacion.datasource.api.model;

import com.valteno.creatuaplicacion.global.model.CImage;

public class PictureApiEntry {
    String url = "";

    public CImage parsePicture() {
        return new CImage(url);
    }
}
