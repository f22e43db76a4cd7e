/*
 * Marker interface with no methods; it only bounds Presenter's view type.
 */
package com.valteno.creatuaplicacion.ui.presenter;

public interface AbsMVPView {
}
