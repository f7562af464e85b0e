/*
 * Screen contract for the conversion confirmation: accounts appear in separate success and failure
 * lists, each with its own recycler, icon, header and info, while retry, call, snapshot, secondary
 * snapshot and paperless actions are shown or hidden one by one. Loading state comes from
 * LoadingView.
 */
package hysa.confirmation;

import java.util.List;

import app.account.model.PelmeVoItem;
import app.dialog2.LoadingView;
import kotlinx.coroutines.CoroutineScope;

public interface ConfirmationView extends LoadingView {

    void setSuccessRecyclerVisible(boolean visible);

    void setFailureRecyclerVisible(boolean visible);

    /**
     * Fills the failure list; showSuccessAccounts is its counterpart for the success list.
     */
    void showFailureAccounts(List<PelmeVoItem> accounts);

    void showSuccessAccounts(List<PelmeVoItem> accounts);

    void setSuccessIconVisible(boolean isVisible);

    void setFailureIconVisible(boolean isVisible);

    void setConfirmationHeaderVisible(boolean isVisible);

    void setSuccessHeaderVisible(boolean isVisible);

    void setSuccessHeaderText(String text);

    void setFailureHeaderVisible(boolean isVisible);

    void setConfirmationHeaderText(String text);

    void setFailureHeaderText(String text);

    void setSuccessInfoVisible(boolean isVisible);

    void setFailureInfoVisible(boolean isVisible);

    void setSuccessInfoText(String text);

    void setSnapshotButtonVisible(boolean visible);

    void setTryAgainVisible(boolean isVisible);

    void setCallUsVisible(boolean isVisible);

    void setSecondarySnapshotVisible(boolean isVisible);

    void setUpdatePaperlessVisible(boolean isVisible);

    /**
     * Scope in which callers launch coroutines for work belonging to this view.
     */
    CoroutineScope getLifecycleScope();
}
