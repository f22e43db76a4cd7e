/*
 * Drives GetNotificationsApiImpl against ServerTest's proxy. Each test sets the notificaciones.php
 * answer, or shuts the server down, then makes one request and compares what the listener
 * recorded. Every callback appends to one list, as the first notification's title, the deleted
 * ids, the error message or "no internet", so the list shows both the kind and the order of
 * callbacks.
 */
package com.valteno.creatuaplicacion.datasource.api;

import static org.junit.Assert.assertEquals;

import com.valteno.creatuaplicacion.ServerTest;
import com.valteno.creatuaplicacion.global.model.CNotification;
import com.valteno.creatuaplicacion.global.model.User;
import com.valteno.creatuaplicacion.usecase.get.GetNotifications;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetNotificationsApiImplTest extends ServerTest {
    private final List<Object> results = new ArrayList<>();

    private List<Object> request() throws Exception {
        // Appears in the request as idusuario=7, idapp=84 and gcmtoken=abc, as the first test
        // checks.
        User user = new User(7L, 84L, "abc");
        new GetNotificationsApiImpl(user).getNotifications(user, new GetNotifications.Listener() {
            @Override public void onSuccess(List<CNotification> notifications) { results.add(notifications.get(0).getTitle()); }
            @Override public void onDeletedNotificationIds(List<Long> ids) { results.add(ids); }
            @Override public void onError(Exception e) { results.add(e.getMessage()); }
            @Override public void onNoInternetAvailable() { results.add("no internet"); }
        });
        // Returns once any callback has fired.
        await(() -> !results.isEmpty());
        return results;
    }

    @Test public void givesDeletedIdsThenNotifications() throws Exception {
        // The body becomes {"exito":true,"datos":[{"titulo":"Opening"}],"eliminadas":[1,2]}: a
        // list under datos with the deleted ids beside it.
        serve("notificaciones.php", "[{\"titulo\":\"Opening\"}],\"eliminadas\":[1,2]");
        assertEquals(Arrays.asList(Arrays.asList(1L, 2L), "Opening"), request());
        // The proxy records the CONNECT for the app's host on port 443 first, then the tunnelled
        // GET.
        assertEquals("CONNECT admin.appmaker.example:443 HTTP/1.1", server.takeRequest().getRequestLine());
        assertEquals("GET /peticiones/notificaciones.php?idapp=84&idusuario=7&gcmtoken=abc HTTP/1.1",
                server.takeRequest().getRequestLine());
    }

    @Test public void givesTheServersErrorMessage() throws Exception {
        // With exito false, the mensaje text is what reaches onError.
        responses.put("notificaciones.php", new MockResponse().setBody("{\"exito\":false,\"mensaje\":\"Unknown user\"}"));
        assertEquals(Arrays.asList("Unknown user"), request());
    }

    @Test public void givesUnparseableWhenThereIsNoBody() throws Exception {
        // A 500 with no body still ends in onError, with the message "Unparseable response body".
        responses.put("notificaciones.php", new MockResponse().setResponseCode(500));
        assertEquals(Arrays.asList("Unparseable response body"), request());
    }

    @Test public void givesNoInternetWhenTheServerCantBeReached() throws Exception {
        // With the server down before the request, the proxy port is closed, which the
        // implementation reports as no internet rather than as an error.
        server.shutdown();
        assertEquals(Arrays.asList("no internet"), request());
    }
}
