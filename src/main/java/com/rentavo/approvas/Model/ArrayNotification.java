/*
 * One notification entry whose single JSON field, notification, holds its text.
 */
package com.rentavo.approvas.Model;

public class ArrayNotification {

    private String notification;

    public String getNotification() {
        return notification;
    }
}
