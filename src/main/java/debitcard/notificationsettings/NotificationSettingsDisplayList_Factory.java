/*
 * Supplies NotificationSettingsDisplayList to Dagger, its only dependency being the Android
 * Resources.
 */
package debitcard.notificationsettings;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds NotificationSettingsDisplayList; each get() makes a new one from freshly resolved providers.
 */
public final class NotificationSettingsDisplayList_Factory implements Factory<NotificationSettingsDisplayList> {
  /**
   * Kept as a provider so Resources is looked up on each get(), not when the factory is made.
   */
  private final Provider<Resources> resourcesProvider;

  public NotificationSettingsDisplayList_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public NotificationSettingsDisplayList get() {
    return newInstance(resourcesProvider.get());
  }

  public static NotificationSettingsDisplayList_Factory create(Provider<Resources> resourcesProvider) {
    return new NotificationSettingsDisplayList_Factory(resourcesProvider);
  }

  /**
   * Constructs from Resources already at hand; get() and any caller without a provider use it.
   */
  public static NotificationSettingsDisplayList newInstance(Resources resources) {
    return new NotificationSettingsDisplayList(resources);
  }
}
