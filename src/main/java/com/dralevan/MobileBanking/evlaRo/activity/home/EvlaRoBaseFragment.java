/*
 * Shared behaviour for invest fragments: progress bar control, number formatting, mapping a trade
 * type to debit or credit, and opening PDFs, while dialogs, errors and navigation are passed to
 * the host activity. onAttach requires the host to implement ChallengeView and throws otherwise.
 * onCreate picks up the invest session and preference singletons, onDestroyView releases the
 * unbinder when one is set, and onDestroy resets any quote subscription and drops those
 * references.
 */
package com.dralevan.MobileBanking.evlaRo.activity.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar.InvestProgressbar;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.rdsn.ChallengeView;

import java.util.List;

import accounting.EntryType;
import app.invest.InvestState;
import app.trading.TransactionType;
import data.market.QuotesDataController;
import app.util3.CurrencyFormatter;
import app.util3.NumberFormatter;
import app.bank.data.ServiceError;

/**
 * Base fragment for invest screens: most UI actions go through the host EvlaRoBaseActivity and
 * are skipped while the host is missing or finishing.
 */
public class EvlaRoBaseFragment extends Fragment {

    /**
     * Optional binding that may be null; each use is checked.
     */
    @BindView(R.id.invest_progressbar)
    protected InvestProgressbar mProgressBar;

    protected app.invest.InvestPreferences themeManager;
    protected InvestState sessionManager;

    /**
     * Set in onAttach from the host, which must implement ChallengeView.
     */
    protected ChallengeView viewInteractor;
    protected QuotesDataController subscriptions;
    /**
     * Released in onDestroyView when it has been set.
     */
    protected Unbinder unbinder;

    /**
     * Opens the store listing for a PDF reader, but only if some app on the device can handle that
     * link; otherwise nothing happens.
     */
    private void openPdfReaderMarket(DialogInterface dialogInterface, int i) {
        Intent implicitIntent = new Intent(Intent.ACTION_VIEW);
        implicitIntent.setData(Uri.parse("market://details?id=com.adobe.reader"));

        // Checking resolveActivity first avoids an ActivityNotFoundException when no store app is
        // installed.
        if (implicitIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(implicitIntent);
        }
    }

    /**
     * Returns home, which on the host hides progress and logs out.
     */
    private void onCloseClick(DialogInterface dialog, int which) {
        returnToHome();
    }

    public void setProgressLabel(final int resourceId) {
        if (mProgressBar != null) {
            mProgressBar.setLabel(getString(resourceId));
        }
    }

    public void showEmptyState() {

    }

    /**
     * The host is cast without a check, so every host activity must be an EvlaRoBaseActivity.
     */
    public void showErrorDialog(String message, String title) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((EvlaRoBaseActivity) getActivity()).showErrorDialog(message, title);
        }
    }

    public void showLoading() {
        if (mProgressBar != null) {
            mProgressBar.show();
        }
    }

    /**
     * Skipped when the host is gone or finishing.
     */
    protected void showTimedMessage(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((EvlaRoBaseActivity) getActivity()).showMessage(message);
        }
    }

    public void onQuotesLoaded(List<Quote> quotes) {

    }

    /**
     * Runs the host's retryAndNavigate, which hides progress and logs out.
     */
    protected void returnToHome() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((EvlaRoBaseActivity) getActivity()).retryAndNavigate();
        }
    }

    protected String formatCurrency(double value) {
        return CurrencyFormatter.formatCurrency(value);
    }

    protected String formatQuantity(double value) {
        return NumberFormatter.format2(value);
    }

    /**
     * Buy-side types (Buy, Cover, BuyAmount, BuyToClose and BuyToOpen) map to DEBIT. Any other
     * value, null included, maps to CREDIT.
     */
    protected EntryType toTransactionType(TransactionType transactionType) {
        if (transactionType == TransactionType.Buy ||
                transactionType == TransactionType.Cover ||
                transactionType == TransactionType.BuyAmount ||
                transactionType == TransactionType.BuyToClose ||
                transactionType == TransactionType.BuyToOpen) {

            return EntryType.DEBIT;

        } else {

            return EntryType.CREDIT;
        }
    }

    /**
     * Unlike the host's own retry dialog, the OK button here goes through onCloseClick to
     * returnToHome.
     */
    public void showRetryDialog(String message, String title) {
        EvlaRoBaseFragment _this = this;
        showDialog(message, title, null, null, (d, w) -> _this.onCloseClick(d, w), null);
    }

    protected void hideKeyboard(View view) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((EvlaRoBaseActivity) getActivity()).hideKeyboardView(view);
        }
    }

    public void showErrorMessage(String message, String title) {
        showErrorDialog(message, title);
    }

    /**
     * The path is parsed as a URI and opened with the PDF MIME type. If no app can open it, the
     * user is offered the store listing for a reader.
     */
    protected void openPdf(String path) {

        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setDataAndType(Uri.parse(path), "application/pdf");

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ae) {

            EvlaRoBaseFragment _this = this;
            showDialog(getString(R.string.no_application_found), getString(R.string.download_from_market), getString(R.string.yes), getString(R.string.no),
                    (d, w) -> _this.openPdfReaderMarket(d, w), null);
        }

    }

    /**
     * Forwarded unchanged to the host; dropped silently when the host is missing or finishing.
     */
    public void showDialog(String message, String title, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener
            positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((EvlaRoBaseActivity) getActivity()).showDialog(message, title, positiveButtonText, negativeButtonText, positiveButtonListener,
                    negativeButtonListener);
        }
    }

    /**
     * Behaves exactly like showDialog.
     */
    public void showConfirmDialog(String message, String title, String positiveButtonText, String negativeButtonText, DialogInterface.OnClickListener
            positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((EvlaRoBaseActivity) getActivity()).showDialog(message, title, positiveButtonText, negativeButtonText, positiveButtonListener,
                    negativeButtonListener);
        }
    }

    public void onServiceError(ServiceError error) {
        showData(error);
    }

    public void hideProgress() {
        if (mProgressBar != null) {
            mProgressBar.hide();
        }
    }

    public void hideLoading() {
        hideProgress();
    }

    /**
     * Screens that reload their content override this; the base screen holds no data of its own.
     */
    public void refreshData() {
    }

    /**
     * A host that does not implement ChallengeView fails here at attach time, before any other
     * lifecycle step.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ChallengeView) {
            viewInteractor = (ChallengeView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ViewInteractor");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = InvestState.getInstance();
        themeManager = app.invest.InvestPreferences.getInstance();

    }

    /**
     * Resets the quote subscriptions and drops the singleton references taken in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (subscriptions != null) {
            subscriptions.reset();
            subscriptions = null;
        }

        themeManager = null;
        sessionManager = null;
    }

    public void onTradeNavigate(String accountNumber) {

    }

    /**
     * The bound views are released with the view hierarchy, while the fragment itself may live on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    public void showContent() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((EvlaRoBaseActivity) getActivity()).showContent();
        }
    }

    public void showData(ServiceError error) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((EvlaRoBaseActivity) getActivity()).showData(error);
        }
    }

    /**
     * Casts the host to BaseActivity and asks it to call the invest support phone number.
     */
    protected void handleSessionExpired() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((BaseActivity) getActivity()).callSupport(getActivity(), EnvironmentSettings.getInvestPhone());
        }
    }

    public void onSelfDirectedNavigate(String accountNumber) {

    }

    public void onManagedNavigate(String accountNumber) {

    }

    /**
     * Shows the shared apology error through the host.
     */
    public void showGenericError() {
        showData(ServiceError.apologyError());
    }

    /**
     * Shows the host's progress dialog with this message; it does not open an error dialog.
     */
    public void showError3(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((EvlaRoBaseActivity) getActivity()).setLoadingMessage(false, message);
        }

    }

    /**
     * The show flag is not used; the resolved text always goes to showError3.
     */
    public void setLoadingState(boolean show, int resourceId) {
        showError3(getString(resourceId));
    }

}
