/*
 * Lets the user change one participant's share of a split, where index 0 is the user and other
 * indexes are contacts. A number pad grid backed by RTPSplitAmountAdapter is given the amount text
 * view, and every change to that view's text is validated, stored in amount when accepted, and
 * redrawn with a small superscript "$". Done asks the SplitValidatorImpl whether the new share
 * fits the total and the other participants, then applies it and finishes the split. The listener
 * callbacks showInvalidAmount and showAmountTooHigh record an analytics state and show dialogs.
 */
package com.dralevan.MobileBanking.rtp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.account.support.Logger;
import app.payment.Participant;
import app.tracking2.AnalyticsTracker;
import app.transfer2.SplitValidator;
import app.transfer2.SplitValidatorImpl;
import analytics.AnalyticsEvent;
import app.util3.CurrencyFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.MobileBanking.rtp.adapters.RTPSplitAmountAdapter;
import com.dralevan.common.objects.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the total, the selected index and the recipient list from its newInstance arguments; the
 * index must be valid for the list, because onViewCreated and getTitle index it directly.
 */
public class RTPSplitRecipientAmountFragment extends BaseFragment2 implements SplitValidator.SplitValidatorListener {
    private static final String TAG = RTPSplitRecipientAmountFragment.class.getSimpleName();
    @BindView(R.id.app_amount_button_done)
    Button buttonDone;
    @BindView(R.id.textView_input_amount)
    TextView inputAmountTextView;
    @BindView(R.id.app_amount_grid_number_pad)
    ExpandableHeightGridView gridView;
    private SplitValidator presenter;
    /**
     * Index into recipients of the participant being edited; 0 means the user.
     */
    private int selectedIndex = 0;
    private double totalAmount = 0;
    /**
     * Last accepted share; left unchanged when an entry is rejected, so Done then uses the earlier
     * accepted value.
     */
    private double amount = 0;
    private ArrayList<Participant> recipients;

    /**
     * Static so it can be passed as a method reference for the dialog's OK button, which only
     * closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Values go into the arguments Bundle so they come back when the fragment is recreated; the
     * participants are stored as a Parcelable list.
     */
    public static RTPSplitRecipientAmountFragment newInstance(double totalAmount, int selectedRecipientIndex, ArrayList<Participant> recipients) {

        RTPSplitRecipientAmountFragment fragment = new RTPSplitRecipientAmountFragment();
        Bundle args = new Bundle();
        args.putDouble("total_amount", totalAmount);
        args.putInt("selected_index", selectedRecipientIndex);
        args.putParcelableArrayList("split_recipient_list", recipients);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For anyone but the user, an amount under 1 disables Done and is not stored; the user's own
     * share may be any parsed value. For example, a parsed 0.5 disables Done for index 2 but
     * enables Done and sets amount to 0.5 for index 0. A parse failure is logged and shown as the
     * less-than-one-dollar dialog, and Done keeps its state.
     */
    private void validateAmount(String amt) {
        try {
            double amount = CurrencyFormatter.parseDouble(amt);
            if (selectedIndex != 0 && amount < 1) {
                buttonDone.setEnabled(false);
            } else {
                buttonDone.setEnabled(true);
                this.amount = amount;
            }
        } catch (NumberFormatException ex) {
            Logger.logError(TAG, ex);
            showErrorDialog(getString(R.string.rtp_split_amount_error_dialog_title), getString(R.string.rtp_split_amount_less_than_one_dollar_error));
        }
    }


    public void showErrorDialog(String title, String message) {
        RtpNavigator.showDialog(title, message, getString(android.R.string.ok), RTPSplitRecipientAmountFragment::dismissDialog);
    }

    @Override
    public void showInvalidAmount() {
        AnalyticsTracker.getInstance().trackState("Cant Split Amount Modal", "Split Money", "");
        showErrorDialog(getString(R.string.split_adjust_amount_invalid_title), getString(R.string.split_adjust_amount_invalid_message));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing keys fall back to the current field values, and without arguments recipients
        // stays null.
        if (getArguments() != null) {
            totalAmount = getArguments().getDouble("total_amount", totalAmount);
            selectedIndex = getArguments().getInt("selected_index", selectedIndex);
            recipients = getArguments().getParcelableArrayList("split_recipient_list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rtp_split_recipient_amount, container, false);
    }


    /**
     * Carries no id; the binding class wires it to the Done button. The split is applied and the
     * flow finished only when isValidSplit accepts the stored amount.
     */
    @OnClick
    public void onDoneClicked() {
        if (presenter.isValidSplit(totalAmount, amount, selectedIndex, recipients)) {
            presenter.applySplit(amount, totalAmount, selectedIndex, recipients);
            RtpNavigator.finishSplit();
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        gridView.setExpanded(true);
        // Created with this fragment as its listener, so the validator exists only after the view
        // has been created.
        presenter = new SplitValidatorImpl(this);
        inputAmountTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable amount) {
                validateAmount(amount.toString());
                int index = amount.toString().indexOf("$");
                SpannableStringBuilder ssb = new SpannableStringBuilder(amount);

                // indexOf returns -1 when the text has no "$". In that case no span is
                // applied.
                if (index >= 0) {
                    ssb.setSpan(new SuperscriptSpan(), index, index + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssb.setSpan(new RelativeSizeSpan(0.33f), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Detached while the styled text is set, otherwise setText would call
                // afterTextChanged again and loop.
                inputAmountTextView.removeTextChangedListener(this);
                inputAmountTextView.setText(ssb);
                inputAmountTextView.addTextChangedListener(this);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // set the initial recipient amount
        if (recipients != null && recipients.get(selectedIndex) != null) {
            inputAmountTextView.setText(recipients.get(selectedIndex).getFormattedAmount());
        }
        // The adapter is given the amount text view along with the context.
        RTPSplitAmountAdapter adapter = new RTPSplitAmountAdapter(view.getContext(), inputAmountTextView);
        gridView.setAdapter(adapter);
    }

    @Override
    public void showAmountTooHigh() {
        // The error message goes into the analytics parameters as a system error before the
        // too-large dialog is shown.
        String errorMessage = getString(R.string.split_adjust_amount_too_large_message);
        HashMap<String, Object> params = AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.SYSTEM_ERROR, errorMessage);
        AnalyticsTracker.getInstance().trackPageState("Amount Too Large Modal", "Split Money", "", params);
        showErrorDialog(getString(R.string.split_adjust_amount_too_large_title), errorMessage);
    }

    /**
     * Index 0 gives the user's own title; otherwise the participant's account identifier fills the
     * title, and a null list, participant or contact, or an empty identifier, falls back to the
     * generic review title.
     */
    @Override
    protected String getTitle() {

        if (selectedIndex == 0) {
            return getString(R.string.split_recipient_adjust_self_amount_title);
        }

        String name;
        if (recipients != null) {
            Participant current = recipients.get(selectedIndex);
            if (current != null
                    && current.getContact() != null
                    && !TextUtils.isEmpty(current.getContact().getAccountIdentifier())) {
                name = current.getContact().getAccountIdentifier();
                return getString(R.string.split_recipient_adjust_other_amount_title, name);

            }

        }
        return getString(R.string.review_split_title);
    }
}
