package app.about;

import java.util.Calendar;

/**
 * Presenter of the about screen ({@link AboutAllyFragment}): on attach it fills the footer heading
 * with the copyright year and shows the disclosure links and the footer content.
 */
public class AboutPresenter {

    /** The about screen as the presenter sees it. */
    public interface View {
        void setLinkVisible(boolean isVisible);

        void setContentVisible(boolean isVisible);

        void setHeadingText(String text);
    }

    private View view;

    public AboutPresenter(View view) {
        this.view = view;
    }

    public void attach() {
        if (view == null) {
            return;
        }
        view.setHeadingText("\u00A9 " + Calendar.getInstance().get(Calendar.YEAR));
        view.setLinkVisible(true);
        view.setContentVisible(true);
    }

    public void detach() {
        view = null;
    }
}
