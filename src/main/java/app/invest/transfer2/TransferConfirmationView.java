package app.invest.transfer2;

import java.util.List;

import app.invest.transfer.TransferDirection;
import transfer.selection.ConfirmationRow;
import transfer.selection.TransferSelection;

/**
 * The confirmation of a submitted invest transfer: the presenter as TransferConfirmationFragment
 * uses it, and the fragment's callbacks that it fills.
 */
public interface TransferConfirmationView {

    void showConfirmation(TransferSelection transferDetails, String requestId, String serverTime);

    void clear();

    interface TransferConfirmationCallbacks {
        void showRoboPortfolioNotice();

        void showPendingTransferNotice();

        void showWealthNotice(TransferDirection transferDirection);

        void showDetails(List<ConfirmationRow> rows);

        void showFootnote(String confirmationNumber);
    }
}
