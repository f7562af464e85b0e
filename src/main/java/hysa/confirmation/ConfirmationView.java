package hysa.confirmation;

import java.util.List;

import app.account.model.PelmeVoItem;
import app.dialog2.LoadingView;
import kotlinx.coroutines.CoroutineScope;

/**
 * View contract for the confirmation screen; each boolean setter switches one element on or off
 * independently.
 */
public interface ConfirmationView extends LoadingView {

    void setCheckable(boolean checkable);

    void showTitle(String title);

    void showMessage(String message);

    void showWarning(String message);

    void showError(String message);

    void showChoices(List<PelmeVoItem> items);

    /**
     * Takes the same item list type as showChoices, so one list can feed either display.
     */
    void showPages(List<PelmeVoItem> items);

    void setButtonEnabled(boolean enabled);

    void setSkipEnabled(boolean enabled);

    void setProgressVisible(boolean visible);

    void setExpanded(boolean expanded);

    void setCompleteVisible(boolean visible);

    void setAnswerEnabled(boolean visible);

    void setNavigationVisible(boolean visible);

    void setHintShown(boolean visible);

    void setAnswerVisible(boolean visible);

    void setSubmitEnabled(boolean enabled);

    void setTimerVisible(boolean visible);

    void setDividerVisible(boolean visible);

    CoroutineScope getCoroutineScope();

    void setFocusable(boolean enabled);
}
