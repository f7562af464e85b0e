package notificationsettings;

import app.debitcard.notificationsettings.NotificationSettingsFragment;

/**
 * Subcomponent of the debit card graph for the notification settings screen; Factory makes a new one for each screen.
 */
public interface NotificationSettingsComponent {

    interface Factory {

        NotificationSettingsComponent create();
    }

    void inject(NotificationSettingsFragment fragment);
}
