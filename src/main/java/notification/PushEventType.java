/*
 * Lists three push-notification events, each tied to a fixed string returned by getValue; for
 * example, OPENED_NOTIFICATION maps to notification_opened.
 */
package notification;

public enum PushEventType {

    RECEIVED_NOTIFICATION("notification_received"),
    OPENED_NOTIFICATION("notification_opened"),
    DEVICE_REGISTRATION("device_registration");

    private final String value;

    PushEventType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

}
