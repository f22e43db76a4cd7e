/*
 * Server answer for notifications, carrying the new notifications in the inherited data list and
 * the ids of deleted ones in eliminadas. Both parse methods return an empty list, never null, when
 * the server leaves that field out.
 */
package com.valteno.creatuaplicacion.datasource.api.response;

import com.valteno.creatuaplicacion.datasource.api.model.NotificationApiEntry;
import com.valteno.creatuaplicacion.global.model.CNotification;

import java.util.ArrayList;
import java.util.List;

public class NotificationsApiResponse extends ApiResponse<List<NotificationApiEntry>> {
    List<Long> eliminadas;

    public List<CNotification> parseNotifications() {
        List<CNotification> notifications = new ArrayList<>();
        if (datos != null) {
            for (NotificationApiEntry entry : datos) {
                notifications.add(entry.parseNotification());
            }
        }
        return notifications;
    }

    public List<Long> parseDeletedNotifications() {
        return eliminadas != null ? eliminadas : new ArrayList<Long>();
    }
}
