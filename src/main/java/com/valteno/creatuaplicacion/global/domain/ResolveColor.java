package com.valteno.creatuaplicacion.global.domain;

import android.graphics.Color;

/**
 * Turns a colour string of the admin server ("#rrggbb") into a colour int.
 */
public class ResolveColor {
    public int resolveColor(String color) {
        return Color.parseColor(color);
    }
}
