package loginbanner;

/** What the agreement screen asks of its presenter. */
public interface BannerPresenter {

    void start();

    void onContinueClicked();

    void destroy();
}
