/*
 * Holds a company record as deserialized from the server's JSON and converts it into the app's
 * Company model. parseCompany copies the scalar fields across through setters. It then fills
 * images and schedules by converting each nested entry, and gives empty lists when those arrays
 * are absent. The web-view URL is chosen from two source fields, and webview_url wins when it is
 * non-empty.
 */
package com.valteno.creatuaplicacion.datasource.api.model;

import com.valteno.creatuaplicacion.global.model.CImage;
import com.valteno.creatuaplicacion.global.model.Company;
import com.valteno.creatuaplicacion.global.model.Schedule;

import java.util.ArrayList;
import java.util.List;

public class CompanyApiEntry {
    /**
     * The string fields start empty, so keys missing from the JSON keep an empty value rather than
     * null. An explicit JSON null still sets null.
     */
    String nombre = "";
    String direccion = "";
    float latitud = 0f;
    float longitud = 0f;
    String nombreZona = "";
    String localidad = "";
    String provincia = "";
    String cp = "";
    String telefono1 = "";
    String telefono2 = "";
    String telefonoreservas = "";
    String emailreservas = "";
    String telefonocitas = "";
    String emailcitas = "";
    String web = "";
    String mail = "";
    String facebook = "";
    String twitter = "";
    String instagram = "";
    String googleplus = "";
    String youtube = "";
    String linkedin = "";
    String webview_url = "";
    String webview = "";
    String bio = "";
    String titulobienvenida = "";
    String textobienvenida = "";
    /**
     * Both lists stay null when the JSON omits them, and the parse helpers check for that.
     */
    List<ScheduleApiEntry> horarios;
    List<PictureApiEntry> imagenes;

    public Company parseCompany() {
        Company company = new Company();
        company.setName(nombre);
        company.setAddress(direccion);
        company.setLatitude(latitud);
        company.setLongitude(longitud);
        company.setTelephone(telefono1);
        company.setTelephone2(telefono2);
        // The citas fields feed the booking setters and the reservas fields feed the reservation
        // setters.
        company.setTelephoneForBookings(telefonocitas);
        company.setTelephoneForReservations(telefonoreservas);
        company.setProvince(provincia);
        company.setLocality(localidad);
        company.setZipCode(cp);
        company.setWebsite(web);
        // This value does not last, because the later setWebViewUrl call replaces it with the
        // result of parseWebViewUrl.
        company.setWebViewUrl(web);
        company.setEmail(mail);
        company.setEmailForBookings(emailcitas);
        company.setEmailForReservations(emailreservas);
        company.setFacebookUrl(facebook);
        company.setTwitterUrl(twitter);
        company.setInstagramUrl(instagram);
        company.setGooglePlusUrl(googleplus);
        company.setYouTubeUrl(youtube);
        company.setLinkedInUrl(linkedin);
        company.setImages(parsePictures());
        company.setSchedules(parseSchedules());
        company.setWebViewUrl(parseWebViewUrl());
        company.setBiography(bio);
        company.setWelcomeTitle(titulobienvenida);
        company.setWelcomeText(textobienvenida);
        company.setEmailForReservations(emailreservas);
        company.setEmailForBookings(emailcitas);
        return company;
    }


    private String parseWebViewUrl() {
        // Falls back to webview when webview_url is null or empty. For example, webview_url ""
        // with webview "x" gives "x", while webview_url "y" gives "y" whatever webview holds.
        return webview_url != null && !webview_url.isEmpty() ? webview_url : webview;
    }

    /**
     * Returns an empty list, never null, when horarios is absent. One Schedule is built per entry,
     * in source order.
     */
    private ArrayList<Schedule> parseSchedules() {
        ArrayList<Schedule> schedules = new ArrayList<>();
        if (horarios != null) {
            for (ScheduleApiEntry scheduleApiEntry : horarios) {
                schedules.add(scheduleApiEntry.parseSchedule());
            }
        }
        return schedules;
    }

    /**
     * Same null-to-empty handling as parseSchedules, with one CImage per picture entry.
     */
    private ArrayList<CImage> parsePictures() {
        ArrayList<CImage> pictures = new ArrayList<>();
        if (imagenes != null) {
            for (PictureApiEntry pictureApiEntry : imagenes) {
                pictures.add(pictureApiEntry.parsePicture());
            }
        }
        return pictures;
    }
}
