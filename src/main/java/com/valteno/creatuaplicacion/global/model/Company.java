/*
 * A mutable company profile filled through setters, whose has-methods tell the screen which fields
 * to show. A text field counts as present only when it is non-null and non-empty, as judged by
 * isSet, which Design and Product reuse. The image and schedule lists start empty and count as
 * present only when they are non-null and hold at least one item. Several fields have setters but
 * no getters here, among them the coordinates, the zip code and the booking contacts.
 */
package com.valteno.creatuaplicacion.global.model;

import java.util.ArrayList;
import java.util.List;

public class Company {
    long id;
    double latitude, longitude;
    String name, address, telephone, telephone2, telephoneForBookings, telephoneForReservations, province, locality, zipCode;
    String website, webViewUrl, email, emailForBookings, emailForReservations, biography, welcomeTitle, welcomeText;
    String facebookUrl, twitterUrl, instagramUrl, googlePlusUrl, youTubeUrl, linkedInUrl;
    /**
     * Starts empty rather than null, so getImages returns a list until setImages is given null;
     * hasImages covers that case as well.
     */
    List<CImage> images = new ArrayList<>();
    List<Schedule> schedules = new ArrayList<>();

    /**
     * Package-visible so the other model classes share the same test: null and "" both count as
     * unset, while " " counts as set because only isEmpty is checked.
     */
    static boolean isSet(String value) { return value != null && !value.isEmpty(); }

    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean hasAddress() { return isSet(address); }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public boolean hasTelephone() { return isSet(telephone); }
    public String getTelephone() { return telephone; }
    public void setTelephone(String telephone) { this.telephone = telephone; }
    public boolean hasTelephone2() { return isSet(telephone2); }
    public String getTelephone2() { return telephone2; }
    public void setTelephone2(String telephone2) { this.telephone2 = telephone2; }
    public void setTelephoneForBookings(String telephoneForBookings) { this.telephoneForBookings = telephoneForBookings; }
    public void setTelephoneForReservations(String telephoneForReservations) { this.telephoneForReservations = telephoneForReservations; }
    public void setProvince(String province) { this.province = province; }
    public void setLocality(String locality) { this.locality = locality; }
    public void setZipCode(String zipCode) { this.zipCode = zipCode; }
    public String getWebsite() { return website; }
    public void setWebsite(String website) { this.website = website; }
    public boolean hasWebView() { return isSet(webViewUrl); }
    public String getWebViewUrl() { return webViewUrl; }
    public void setWebViewUrl(String webViewUrl) { this.webViewUrl = webViewUrl; }
    public boolean hasEmail() { return isSet(email); }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public void setEmailForBookings(String emailForBookings) { this.emailForBookings = emailForBookings; }
    public void setEmailForReservations(String emailForReservations) { this.emailForReservations = emailForReservations; }
    public boolean hasFacebookUrl() { return isSet(facebookUrl); }
    public String getFacebookUrl() { return facebookUrl; }
    public void setFacebookUrl(String facebookUrl) { this.facebookUrl = facebookUrl; }
    public boolean hasTwitterUrl() { return isSet(twitterUrl); }
    public String getTwitterUrl() { return twitterUrl; }
    public void setTwitterUrl(String twitterUrl) { this.twitterUrl = twitterUrl; }
    public boolean hasInstagramUrl() { return isSet(instagramUrl); }
    public String getInstagramUrl() { return instagramUrl; }
    public void setInstagramUrl(String instagramUrl) { this.instagramUrl = instagramUrl; }
    public boolean hasGooglePlusUrl() { return isSet(googlePlusUrl); }
    public String getGooglePlusUrl() { return googlePlusUrl; }
    public void setGooglePlusUrl(String googlePlusUrl) { this.googlePlusUrl = googlePlusUrl; }
    public boolean hasYouTubeUrl() { return isSet(youTubeUrl); }
    public String getYouTubeUrl() { return youTubeUrl; }
    public void setYouTubeUrl(String youTubeUrl) { this.youTubeUrl = youTubeUrl; }
    public boolean hasLinkedInUrl() { return isSet(linkedInUrl); }
    public String getLinkedInUrl() { return linkedInUrl; }
    public void setLinkedInUrl(String linkedInUrl) { this.linkedInUrl = linkedInUrl; }
    public boolean hasBiography() { return isSet(biography); }
    public String getBiography() { return biography; }
    public void setBiography(String biography) { this.biography = biography; }
    public void setWelcomeTitle(String welcomeTitle) { this.welcomeTitle = welcomeTitle; }
    public void setWelcomeText(String welcomeText) { this.welcomeText = welcomeText; }
    /**
     * False for both a null list and an empty one, so callers can check it before iterating.
     */
    public boolean hasImages() { return images != null && !images.isEmpty(); }
    public List<CImage> getImages() { return images; }
    public void setImages(List<CImage> images) { this.images = images; }
    /**
     * Same rule as hasImages: a schedule list set to null or left empty reads as having no
     * schedules.
     */
    public boolean hasSchedules() { return schedules != null && !schedules.isEmpty(); }
    public List<Schedule> getSchedules() { return schedules; }
    public void setSchedules(List<Schedule> schedules) { this.schedules = schedules; }
}
