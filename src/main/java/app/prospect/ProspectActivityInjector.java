/*
 * Member injection for ProspectMainActivity: one method stores a config string in its googleApiKey
 * field, and the other stores the ProspectFlowLoader as its presenter.
 */
package app.prospect;

import com.dralevan.prospect.ProspectMainActivity;

public final class ProspectActivityInjector {
  public static void injectConfigValue(ProspectMainActivity activity, String configValue) {
    activity.googleApiKey = configValue;
  }

  public static void injectPresenter(ProspectMainActivity activity, ProspectFlowLoader presenter) {
    activity.prospectMainPresenter = presenter;
  }
}
