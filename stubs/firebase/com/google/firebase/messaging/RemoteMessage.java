// Stand-in for Firebase Cloud Messaging's message: its data entries, and a notification block
// when the message carries one.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, boolean hasNotification) {
        this.data = data;
        this.notification = hasNotification ? new Notification() : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
    }
}
