/*
 * Gets a logged-in user's notifications; besides success, error and no internet, the Listener gets
 * the ids of deleted notifications, which the API test expects before the notifications.
 */
package com.valteno.creatuaplicacion.usecase.get;

import com.valteno.creatuaplicacion.global.model.CNotification;
import com.valteno.creatuaplicacion.global.model.User;

import java.util.List;

public interface GetNotifications {
    void getNotifications(User loggedUser, Listener listener);

    interface Listener {
        void onSuccess(List<CNotification> notifications);

        void onDeletedNotificationIds(List<Long> deletedNotificationIds);

        void onError(Exception e);

        void onNoInternetAvailable();
    }
}
