package app.prospect;

import com.dralevan.prospect.ProspectMainActivity;

/**
 * Field injector for the prospect activity; it writes straight into the activity's fields.
 */
public final class ProspectActivityInjector {
  public static void injectConfigValue(ProspectMainActivity activity, String configValue) {
    activity.configValue = configValue;
  }

  public static void injectNavigator(ProspectMainActivity activity, ProspectNavigator navigator) {
    activity.navigator = navigator;
  }
}
