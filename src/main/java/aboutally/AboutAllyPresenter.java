package aboutally;

import com.dralevan.MobileBanking.managers.EnvironmentSettings;

/**
 * Presenter of the about screen: on start it shows the app's version.
 */
public class AboutAllyPresenter {
    private final AboutAllyView view;

    public AboutAllyPresenter(AboutAllyView view) {
        this.view = view;
    }

    public void start() {
        view.showVersion(EnvironmentSettings.getAppVersion());
    }
}
