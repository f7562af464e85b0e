/*
 * Keeps the deposit amount in DepositRequest and checks it against the limit held by DepositState.
 * loadAmount shows the stored amount formatted in dollars, or the zero text, with Continue enabled
 * only for a positive amount, and then always shows the limit header. onAmountChanged parses the
 * typed string and either stores it or shows the limit error. onContinue only asks the deposit
 * view to show retry.
 */
package app.deposit;

import android.content.res.Resources;

import app.account.support.Logger;

import app.account.support.StringUtils;

import app.deposit.mapping.DepositState;

import app.deposit5.DepositRequest;

import app.util3.CurrencyFormatter;

import com.dralevan.MobileBanking.R;

import deposit.DepositView;

public class AmountPresenterImpl implements AmountPresenter {
    private final Resources resources;
    private final AmountView amountView;
    private final DepositView depositView;
    private final DepositState depositState;
    private final DepositRequest depositRequest;
    AmountPresenterImpl(Resources resources,
                        AmountView view,
                        DepositView depositNavigator,
                        DepositState formatter,
                        DepositRequest store) {
        this.resources = resources;
        amountView = view;
        depositView = depositNavigator;
        depositState = formatter;
        depositRequest = store;
    }

    @Override
    public void loadAmount() {
        // Zero or negative stored amounts take the else branch and show the zero text with
        // Continue disabled.
        if (depositRequest.getAmount() > 0) {
            try {
                final String amountStr = CurrencyFormatter.formatDollars(depositRequest.getAmount());
                amountView.enableContinue();
                amountView.setAmountText(amountStr);
            } catch (final Exception e) {
                Logger.e("RdcAmountPresenter", e.getMessage());
                depositRequest.setAmount(0);
                amountView.disableContinue();
                amountView.setAmountText(resources.getString(R.string.rdc_amount_zero));
            }
        } else {
            amountView.disableContinue();
            amountView.setAmountText(resources.getString(R.string.rdc_amount_zero));
        }
        // Runs on both branches, so the header always shows the formatted limit.
        final String depositLimit = depositState.getFormattedAmount();
        amountView.showHeader(depositLimit);
    }

    @Override
    public void onContinue() {

        depositView.showRetry();
    }

    @Override
    public void onAmountChanged(String amount) {
        // Input that isEmpty treats as empty, or a lone ".", returns with no change to the store
        // or the view.
        if (!StringUtils.isEmpty(amount) && !amount.equals(".")) {
            try {
                final double value = Double.parseDouble(amount);
                // The comparison is strict, so with a limit of 5000 the input "5000" is stored
                // while "5000.01" shows the limit error.
                if (value > depositState.getAmount()) {

                    final String depositLimit = depositState.getFormattedAmount();
                    amountView.showLimitError(depositLimit);

                } else {
                    // The accepted value is stored but not reformatted into the text view.
                    depositRequest.setAmount(value);
                    this.depositView.hideLoading();
                }

            } catch (final Exception e) {
                Logger.e("RdcAmountPresenter", e.getMessage());
                depositRequest.setAmount(0);
                amountView.setAmountText(resources.getString(R.string.rdc_amount_zero));
            }

        }


    }
}
