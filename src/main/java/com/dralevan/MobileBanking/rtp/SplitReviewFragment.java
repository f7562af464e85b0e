/*
 * Reviews how an amount is split among participants and sends the split requests once they pass
 * the limit and wording checks. newInstance stores the amount in the arguments, and initComponent
 * passes it into the RtpTransferModule that injects the presenter and sessionData. onViewCreated
 * binds the views, shows the shared recipients list in a RecyclerView, sets up a 140-character
 * reason field and then calls presenter.showProgress. The presenter answers through
 * ZelleReviewCallbacks. onItemsChanged refills the list, onRefresh checks the total against
 * limits, filters the reason and hands the list to presenter.showItems, and onResultChanged opens
 * the confirmation screen or an error. The same recipients list object is given to the adapter and
 * to other fragments, so it is changed in place.
 */
package com.dralevan.MobileBanking.rtp;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bank.data.ServiceError;
import app.cms.CmsRepository;
import app.di.providers.ComponentInitActivity;
import app.di.providers.RtpTransferInjector;
import app.extensions.StringExtensionsKt;
import app.payment.Participant;
import app.payments.InvoiceLimits;
import app.tracking2.AnalyticsTracker;
import app.transfer2.ZelleReviewView;
import app.util3.CurrencyFormatter;
import app.util3.StringUtils;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rtp.adapters.RTPSplitReviewAdapter;

import analytics.AnalyticsEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.zelle.di.ZelleFragmentComponent;

public class SplitReviewFragment extends ComponentInitActivity
        implements RTPSplitReviewAdapter.RecipientClickListener, ZelleReviewView.ZelleReviewCallbacks {

    /**
     * Final and changed only in place, with clear, addAll and remove, so the adapter and the
     * fragments it is passed to keep the same instance. Each change is followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<Participant> recipients = new ArrayList<>();
    @Inject
    ZelleReviewView presenter;
    @Inject
    CmsRepository sessionData;
    private RTPSplitReviewAdapter adapter;
    private RTPActivity activity;
    private Button cancelButton;
    private Button resetButton;
    private Button splitButton;
    private TextView totalAmountText;
    private TextView characterRemainingText;
    /**
     * Set by exceedsLimit and read by onRefresh right after a true result, to build the error
     * message.
     */
    private InvoiceLimits limit;
    /**
     * The latest reason text. It lives on the fragment, so setupRecipients puts it back into the
     * input when the view is recreated.
     */
    private String reasonText;

    /**
     * The amount travels in the arguments under "split_amount", so it is still there when the
     * fragment is recreated.
     */
    public static SplitReviewFragment newInstance(double amount) {
        SplitReviewFragment fragment = new SplitReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble("split_amount", amount);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupRecipients(View view) {
        adapter = new RTPSplitReviewAdapter(recipients, this);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.rvRecipients);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        list.setAdapter(adapter);
        // Each button only forwards to a presenter method. The resulting screen changes come back
        // through the callbacks.
        cancelButton.setOnClickListener(this::onCancelClick);
        splitButton.setOnClickListener(this::onSplitClick);
        resetButton.setOnClickListener(this::onResetClick);

        EditText reasonInput = (EditText) view.findViewById(R.id.evReasonText);
        reasonInput.setText(reasonText);
        reasonInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        reasonInput.setImeActionLabel(getResources().getString(R.string.done), EditorInfo.IME_ACTION_DONE);
        reasonInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The 140 limit matches the counter text set in onViewCreated.
        reasonInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                reasonText = s.toString();
                // The remaining count comes from presenter.indexOfAccount. It is used both to
                // choose the plural form and as the number shown.
                int remainingCharacters = presenter.indexOfAccount(reasonText);
                characterRemainingText.setText(getResources().getQuantityString(R.plurals.numberOfCharacterAvailable, remainingCharacters, remainingCharacters));
            }
        });
    }

    private void onCancelClick(View view) {
        presenter.showLimitExceeded();
    }

    // Split sends the requests (through onRefresh); Reset splits the total evenly again.
    private void onSplitClick(View view) {
        presenter.hideProgress();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onResetClick(View view) {
        presenter.showEmpty();
    }

    /**
     * Refreshes the cached limit on every call. The check is true only for a non-null limit and an
     * amount strictly above the remaining limit. With 500 remaining, 500 passes and 500.01 fails.
     * A null limit never blocks.
     */
    private boolean exceedsLimit(double amount) {
        limit = presenter.currentLimits();
        return limit != null && amount > limit.getRemainingAmountLimit();
    }

    public void showLimitError(String title, String message) {
        RtpNavigator.showAlert(
                title,
                message,
                getString(android.R.string.ok),
                (dialog, which) -> dismissDialog(dialog, which));
    }

    private void bindViews(View view) {
        cancelButton = (Button) view.findViewById(R.id.cancel_button);
        splitButton = (Button) view.findViewById(R.id.split_button);
        resetButton = (Button) view.findViewById(R.id.resetAmountButton);
        totalAmountText = (TextView) view.findViewById(R.id.total_amount);
        characterRemainingText = (TextView) view.findViewById(R.id.tvCharacterRemaining);
    }

    @Override
    public void onAccountSelected(String amountText) {
        splitButton.setText(getString(R.string.review_split_amount, amountText));
    }

    @Override
    protected void initComponent(ZelleFragmentComponent zelleFragmentComponent) {
        // Without arguments the module is built with 0.0.
        double incomingAmount = getArguments() != null
                ? getArguments().getDouble("split_amount")
                : 0.0;
        zelleFragmentComponent.rtpTransfer(new RtpTransferInjector.RtpTransferModule(this, incomingAmount)).inject(this);
    }

    @Override
    public void onRecipientClick(int splitId) {
        // Opens the per-recipient amount editor with the presenter's available balance, the
        // clicked split id and the shared list.
        RtpNavigator.showFragment(
                RTPSplitRecipientAmountFragment.newInstance(presenter.availableBalance(), splitId, recipients),
                true);
    }

    @Override
    public void onEdit() {
        RtpNavigator.dismissAll();
        // Opens the confirmation screen with false, while a successful result in onResultChanged
        // passes true.
        RtpNavigator.showFragment(SplitConfirmationFragment.newInstance(recipients, false), true);
    }

    @Override
    public void onItemsChanged(List<Participant> participants) {
        // Refills the existing list instead of replacing it, so the adapter's reference stays
        // valid.
        recipients.clear();
        recipients.addAll(participants);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onToggle(boolean show) {
        // Animates the reset button appearing or disappearing. It needs the fragment's view to
        // exist.
        TransitionManager.beginDelayedTransition((ViewGroup) getView());
        resetButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDismiss() {
        setLoading(false);
    }

    @Override
    public void onResultChanged(boolean error, ServiceError serviceError) {
        if (!error) {
            RtpNavigator.dismissAll();
            RtpNavigator.showFragment(SplitConfirmationFragment.newInstance(recipients, true), true);
        } else {
            RtpNavigator.showError(serviceError);
        }
    }

    @Override
    public void onRetry() {
        dismissProgressDialog();
    }

    @Override
    public void onRefresh() {
        // The total comes from the presenter over the current list, which may still include the
        // user's own portion.
        double grossRequiredLimit = presenter.totalAmount(recipients);
        if (exceedsLimit(grossRequiredLimit)) {
            double limitValue;
            // Only a "monthly" type, in any letter case, uses the monthly limit. Every other type
            // falls back to the daily limit. The message shows that full limit, not the remaining
            // amount.
            if (limit.getRemainingAmountLimitType().equalsIgnoreCase("monthly"))
                limitValue = limit.getMonthlyInvoiceLimitAmount();
            else
                limitValue = limit.getDailyInvoiceLimitAmount();

            String rtpLimitExceededBody = String.format(getString(R.string.rtp_limit_exceeded_format_message), limit.getRemainingAmountLimitType().toLowerCase(), CurrencyFormatter.formatDollars(limitValue));
            showLimitError(getString(R.string.rtp_amount_error_limit_exceeded_title), rtpLimitExceededBody);
        } else {
            // With no recipients, nothing is sent and no message appears.
            if (recipients.size() > 0) {
                if (StringUtils.INSTANCE.containsBadWord(reasonText)) {
                    activity.showAlertDialog(getString(R.string.something_went_wrong), getString(R.string.transfer_note_card_data_error), activity, null);
                } else {
                    // Only the first entry is checked. If it is the user's own portion it is
                    // removed from the shared list, so it is neither labelled nor sent.
                    if (recipients.get(0).isYourPortion()) {
                        recipients.remove(0);
                        adapter.notifyDataSetChanged();
                    }
                    // Every participant gets the same filtered reason as its label. The forbidden
                    // words are read again for each entry.
                    for (Participant entry : recipients) {
                        List<String> forbiddenWords = sessionData.getForbiddenWords();
                        String message = StringExtensionsKt.filterBadWords(reasonText, forbiddenWords);
                        entry.setLabel(message);
                    }
                    // Sent with the schedule's cfiid. The start-transaction analytics event is
                    // recorded right after the hand-off.
                    presenter.showItems(recipients, activity.getSessionStore().getSchedule().getCfiid());
                    HashMap<String, Object> eventDataList = new HashMap<>();
                    HashMap<String, Object> updatedEventDataList = AnalyticsTracker.getInstance().buildParamsWithExtras(AnalyticsEvent.START_TRANSACTION, "Split Money", eventDataList);
                    AnalyticsTracker.getInstance().trackPageState("Split Money with Zelle", "Split Money", "", updatedEventDataList);
                }
            }
        }
    }

    @Override
    public void onNoteChanged(String reasonText) {
        // Shows the total using the split-amount format.
        totalAmountText.setText(getString(R.string.review_split_amount, reasonText));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is captured at attach time, so it is available before any view or callback
        // code runs.
        activity = (RTPActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AnalyticsTracker.getInstance().trackState("Review and Split", "Split Money", "");
        View view = inflater.inflate(R.layout.fragment_rtp_review_split, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupRecipients(view);
        // This starting value of 140 is replaced on the first edit by the presenter's count.
        characterRemainingText.setText(getString(R.string.review_screen_character_text, String.valueOf(140)));
        // Called last, once the adapter and buttons exist, so presenter callbacks can update them.
        presenter.showProgress();
    }

    @Override
    public void onCancel() {
        activity.showConfirmDialog(activity, getString(R.string.cancel_confirm_message_split_request));
    }

    @Override
    protected String getTitle() {
        return getString(R.string.review_split_title);
    }
}
