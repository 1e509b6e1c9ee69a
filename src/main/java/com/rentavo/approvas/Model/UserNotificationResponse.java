/*
 * Notification list reply, in which Gson maps the JSON array getNotificationList to
 * ArrayNotification entries.
 */
package com.rentavo.approvas.Model;

import java.util.List;

public class UserNotificationResponse extends BaseResponse {

    private List<ArrayNotification> getNotificationList;

    public List<ArrayNotification> getGetNotificationList() {
        return getNotificationList;
    }
}
