/*
 * Shows the deposit amount entry screen, with a numeric keypad adapter that writes into the amount
 * text view and controls the Done button. The presenter is injected when the component is ready.
 * onViewCreated builds the adapter, attaches listeners and then asks the presenter to load, and
 * the presenter answers through the AmountView methods. Done passes the adapter's text to
 * onAmountChanged, while the header text and the limit dialog's button both lead to onContinue.
 * The binding lives from onCreateView to onDestroyView, and the adapter is kept until onDestroy.
 */
package app.deposit;

import app.alerts.Dialogs;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralevan.MobileBanking.R;

import app.adapter3.AmountKeypadAdapter;

import app.tracking2.AnalyticsTracker;

import rdc.di.RdcComponent;

import rdc.di.RdcScreen;

import ui.binding.FragmentRdcAmountBinding;

import javax.inject.Inject;

public class AmountFragment extends RdcScreen  implements AmountView {


    /**
     * Package-private so the component and AmountFragmentInjector can assign it. It stays null
     * until onComponentReady runs.
     */
    @Inject
    AmountPresenter presenter;

    /**
     * Valid only between onCreateView and onDestroyView, so the view methods must not be called
     * outside that window.
     */
    private FragmentRdcAmountBinding binding;
    /**
     * Created in initView and released and cleared in onDestroy.
     */
    private AmountKeypadAdapter m_adapter;


    /**
     * Limits the field to decimal numbers, disables Done for a zero amount and routes the two
     * clicks to the presenter.
     */
    private void bindEvents() {
        binding.appAmountTextViewAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.appAmountTextViewAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    String strValue = editable.toString();
                    // Exact comparison, so "0.00" or "$0" leave the button alone. The watcher only
                    // ever disables Done and never re-enables it.
                    if (strValue.equals("$0.00")) {
                        binding.appDepositPrepareButtonDone.setEnabled(false);
                    }
                }
            }
        });

        // A tap on the header banner goes to presenter.onContinue, just like the limit dialog's
        // button.
        binding.appLimitCheckTextView.setOnClickListener(this::onCancelClick);
        binding.appDepositPrepareButtonDone.setOnClickListener(this::onSubmitClick);
    }

    private void onCancelClick(View v) {
       presenter.onContinue();
    }

    private void onSubmitClick(View view) {
        // The amount is read from the keypad adapter, not from the text view, and passed as a raw
        // string for the presenter to parse.
        String amount = m_adapter.getAmountText();
        presenter.onAmountChanged(amount);
    }

    /**
     * The dialog is dismissed first and the presenter is then told to continue.
     */
    private void onLimitDialogDismissed(DialogInterface dialogInterface, int actionId) {
       dialogInterface.dismiss();
       presenter.onContinue();
    }

    public static AmountFragment newInstance() {
        return new AmountFragment();
    }

    private void initView() {

        // The adapter gets the amount text view and the Done button so that key presses can update
        // both.
        m_adapter = new AmountKeypadAdapter(getActivity(), binding.appAmountTextViewAmount, binding.appDepositPrepareButtonDone);
        binding.appAmountGridNumberPad.setAdapter(m_adapter);
    }

    @Override
    public void showHeader(String amount) {

        // The resource text and the formatted limit are joined by one space, so "$2,500.00" gives
        // "<header text> $2,500.00".
        String bannerMessage = getString(R.string.rdc_fragment_deposit_list_header_text) + " " + amount;
        binding.appLimitCheckTextView.setText(bannerMessage);


    }

    @Override
    protected void onComponentReady(RdcComponent component) {
        // Builds the AmountComponent around this fragment and fills presenter. The click handlers
        // and onViewCreated call presenter and depend on this having run.
        component.createAmountComponent(new AmountComponent.AmountModule(this)).inject(this);
    }

    @Override
    public void enableContinue() {
        binding.appDepositPrepareButtonDone.setEnabled(true);

    }

    @Override
    public void disableContinue() {
        binding.appDepositPrepareButtonDone.setEnabled(false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);
        // Records the "Amount Selection" screen state each time the fragment is created.
        AnalyticsTracker.getInstance().trackState("Amount Selection", "Make Deposits", "");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRdcAmountBinding.inflate( inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment whose view was never created, and clearing the field
        // stops a second release.
        if (m_adapter != null) {
            m_adapter.release();
            m_adapter = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding, and any later call to setAmountText, showHeader or the enable
        // methods would hit null.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter and listeners are set before loadAmount so that the text it sets passes
        // through the watcher.
        initView();
        bindEvents();

        presenter.loadAmount();
    }

    @Override
    public void showLimitError(String maxValue) {
        final String title = getString(R.string.rdc_fragment_dialog_status_deposit_limit_title);
        final String message = getString(R.string.rdc_fragment_deposit_error_list_header_text) + " " + maxValue;
        final String buttonLabel1 = getString(R.string.rdc_fragment_dialog_status_payment_entered_exceeded_further_help);
        final String buttonLabel2 = getString(R.string.rdc_fragment_dialog_status_payment_close);
        // Only this listener is supplied, and the last argument to Dialogs.show is null.
        final DialogInterface.OnClickListener positiveButtonListener = this::onLimitDialogDismissed;
        Dialogs.show(title, message, buttonLabel1, buttonLabel2, positiveButtonListener, null);
    }

    @Override
    public void setAmountText(String amountText) {
        binding.appAmountTextViewAmount.setText(amountText);
    }

    @Override
    protected String getTitle() {

        // The title comes from com.dralevan.R, not from the MobileBanking R used elsewhere here.
        return getString(com.dralevan.R.string.amount);

    }


}
