package app.debitcard.notificationsettings;

import androidx.lifecycle.ViewModelProvider;

public final class NotificationSettingsFragment_MembersInjector {
    public static void injectViewModelFactory(NotificationSettingsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        // Assigns the injected factory straight into the NotificationSettingsFragment's lateinit field.
        instance.viewModelFactory = viewModelFactory;
    }
}
