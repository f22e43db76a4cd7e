/*
 * Parses company JSON with Gson into CompanyApiEntry, converts it with parseCompany and checks the
 * Company getters. The first parse checks plain fields, the horarios and imagenes lists and the
 * web view URL. The second shows the fallbacks: an empty webview_url gives way to webview, and
 * absent lists and links make hasSchedules, hasImages and hasLinkedInUrl false.
 */
package com.valteno.creatuaplicacion.datasource.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.valteno.creatuaplicacion.global.model.Company;

import org.junit.Test;

public class CompanyApiEntryTest {
    private static Company parse(String json) {
        return new Gson().fromJson(json, CompanyApiEntry.class).parseCompany();
    }

    @Test public void parsesSchedulesPicturesLinksAndTheWebViewUrl() {
        Company company = parse("{\"nombre\":\"Clinic\",\"telefono1\":\"111\",\"youtube\":\"http://yt\","
                + "\"horarios\":[{\"dia\":\"Monday\",\"horas\":\"9-14\"}],"
                + "\"imagenes\":[{\"url\":\"http://a.png\"},{\"url\":\"http://b.png\"}],"
                + "\"webview_url\":\"http://view\",\"webview\":\"http://old\"}");
        assertEquals("Clinic", company.getName());
        assertEquals("111", company.getTelephone());
        assertEquals("http://yt", company.getYouTubeUrl());
        // Each horarios entry's dia and horas map to getDay and getHours.
        assertEquals("Monday 9-14", company.getSchedules().get(0).getDay() + " " + company.getSchedules().get(0).getHours());
        assertEquals("http://b.png", company.getImages().get(1).getRemoteUrl());
        // With both keys set, webview_url wins over webview.
        assertEquals("http://view", company.getWebViewUrl());
        company = parse("{\"webview_url\":\"\",\"webview\":\"http://old\"}");
        assertEquals("http://old", company.getWebViewUrl());
        assertTrue(!company.hasSchedules() && !company.hasImages() && !company.hasLinkedInUrl());
    }
}
