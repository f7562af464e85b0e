/*
 * Turns typed amount text into dollars, checks that each person's share of a split is at least one
 * dollar, and submits a split payment draft through the payment interactor. A submission shows
 * loading first and runs the request on the IO scheduler. The account summary or a generic apology
 * error is then delivered on the main thread, and both outcomes hide loading. Each submission's
 * subscription is collected in a composite disposable.
 */
package app.transfer2;

import android.content.res.Resources;
import android.text.TextUtils;

import app.auth3.AppSession;
import app.banking.model.AccountSummary;
import app.content.PaymentInteractor;
import app.payment.PaymentDraft;
import app.zelle.core.ZelleTextUtils;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rtp.AmountParser;
import app.util3.CurrencyFormatter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.bank.data.ServiceError;

public class AmountInputPresenterImpl implements AmountInputPresenter {
    private final AmountView view;
    private final PaymentInteractor splitService;
    private final Resources resources;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AmountInputPresenterImpl(Resources resources, AmountView view, PaymentInteractor splitService) {
        this.resources = resources;
        this.view = view;
        this.splitService = splitService;
    }

    /**
     * Every failure, whatever its type, is reported as the same apology error; the throwable is
     * not inspected.
     */
    private void onSplitError(Throwable throwable) throws Exception {
        showGenericError();
    }

    private void showGenericError() {
        view.hideLoading();
        view.showError(ServiceError.apologyError());
    }

    private void onSplitSuccess(AccountSummary ignored) {
        view.hideLoading();
        view.showSplitResult(ignored);
    }

    @Override
    public String formatAmount(double amount) {
        return CurrencyFormatter.formatDollars(amount);
    }

    @Override
    public void checkMinimumAmount(double dollarsAndCents) {
        // The head count adds one to the selected contacts, so the user is counted alongside the
        // recipients. With two contacts and 2.50 entered, each share is 2.50 / 3, about 0.83,
        // which is below one dollar, so the error dialog is shown.
        final int persons = AppSession.getInstance().getBillManager().getContactList().size() + 1;
        if ((dollarsAndCents / persons) >= 1) {
            view.onAmountValid();
        } else {
            view.showErrorDialog(resources.getString(R.string.rtp_split_amount_error_dialog_title),
                    resources.getString(R.string.rtp_split_amount_less_than_one_dollar_error));
        }
    }

    @Override
    public double parseAmount(String normalized) {
        double amount = 0.0;
        String amountStr = AmountParser.normalize(normalized);
        if (!TextUtils.isEmpty(amountStr)) {
            // The normalized string is read as a count of cents and divided by 100, so "1234"
            // gives 12.34. Empty text after normalizing yields 0.0, and non-numeric text makes
            // parseDouble throw NumberFormatException.
            amount = Double.parseDouble(amountStr) / 100;
        }
        return amount;
    }

    @Override
    public void checkSplitAmount(String normalized, int recipientCount) {
        // Only the failing case reacts; an amount that passes shows nothing and, unlike
        // checkMinimumAmount, does not call onAmountValid.
        if (ZelleTextUtils.INSTANCE.isAmountBelow(normalized, recipientCount)) {
            view.showErrorDialog(resources.getString(R.string.rtp_split_amount_error_dialog_title),
                    resources.getString(R.string.rtp_split_amount_less_than_one_dollar_error));
        }
    }

    @Override
    public void splitTransfer(PaymentDraft requestBody) {
        view.showLoading();
        // observeOn puts both callbacks on the main thread, while subscribeOn moves the request
        // itself to the IO scheduler; their order in the chain does not change where the
        // subscription runs.
        Disposable disposable = splitService.fetchPaymentResult(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSplitSuccess, this::onSplitError);
        disposables.add(disposable);
    }
}
