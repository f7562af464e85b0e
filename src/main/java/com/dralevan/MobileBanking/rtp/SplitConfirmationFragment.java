/*
 * Confirmation screen shown after a split request. It shows either the list of participants or an
 * HTML error panel, chosen by a flag in its arguments. newInstance packs the flag and the
 * participant list into the arguments. onAttach injects the tracking service and records an
 * action, and onCreateView records an analytics page state and inflates the layout. onViewCreated
 * then sets up the list, the three buttons and the panel. The buttons start a new split, open the
 * activity-list screen at its first tab, or open the snapshot screen.
 */
package com.dralevan.MobileBanking.rtp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.Participant;
import app.intent.DeviceSettings;
import app.tracking2.AnalyticsTracker;
import banking.payment.action.PaymentAction;
import analytics.AnalyticsEvent;
import billpay.BillPayService;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.MobileBanking.rtp.adapters.RTPSplitReviewAdapter;
import com.dralevan.MobileBanking.zelleactivity.ui.ZelleActivityActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

public class SplitConfirmationFragment extends BaseFragment2 {

    /**
     * Argument keys shared by newInstance and onViewCreated. The two must match, or the flag and
     * the list read back as absent.
     */
    private static final String SHOW_SPLIT_CONFIRMATION_ERROR_PANEL = "SHOW_SPLIT_CONFIRMATION_ERROR_PANEL";

    private static final String RTP_SPLIT_RECIPIENT_LIST = "split_recipient_list";
    private RecyclerView recipientsList;

    /**
     * Package-visible so that SplitConfirmationInjector can set it. It is filled in onAttach.
     */
    @Inject
    BillPayService tracker;

    public SplitConfirmationFragment() {
    }

    /**
     * Keeping the flag and the list in the arguments bundle lets the framework restore them when
     * the fragment is recreated.
     */
    static SplitConfirmationFragment newInstance(ArrayList<Participant> recipients, boolean showErrorPanel) {
        SplitConfirmationFragment fragment = new SplitConfirmationFragment();
        Bundle args = new Bundle();
        args.putBoolean(SHOW_SPLIT_CONFIRMATION_ERROR_PANEL, showErrorPanel);
        args.putParcelableArrayList(RTP_SPLIT_RECIPIENT_LIST, recipients);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the complete-transaction parameters for the split flow and attaches them to the
        // page-state event.
        HashMap<String, Object> params = AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.COMPLETE_TRANSACTION, "Split Money");
        AnalyticsTracker.getInstance().trackPageState("Requests Sent", "Split Money", "", params);
        return inflater.inflate(R.layout.fragment_rtp_split_confirmation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler(view);
        bindButtons(view);
        // Without arguments, the panel and the list keep their layout visibility and no adapter is
        // set.
        if (getArguments() != null) {
            boolean showError = getArguments()
                    .getBoolean(SHOW_SPLIT_CONFIRMATION_ERROR_PANEL, false);
            // Exactly one of the error panel and the list is visible. For example, showError true
            // shows the panel and hides the list.
            view.findViewById(R.id.confirmation_Error_Panel)
                    .setVisibility(showError ? View.VISIBLE : View.GONE);
            recipientsList.setVisibility(showError ? View.GONE : View.VISIBLE);
            if (!showError) {
                ArrayList<Participant> recipients = getArguments()
                        .getParcelableArrayList(RTP_SPLIT_RECIPIENT_LIST);
                // A missing list leaves the recycler visible but empty.
                if (recipients != null) {
                    showRecipients(recipients);
                }
            } else {
                String errorMessage = getString(R.string.rtp_split_confirmation_error_message_html);
                // The error message resource is HTML, so it is parsed into styled text before
                // being shown.
                Spanned htmlError = Html.fromHtml(errorMessage);
                TextView errorMessageView = view.findViewById(R.id.textview_split_confirmation_error_message);
                errorMessageView.setText(htmlError);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // requireNonNull throws if the application component is not built yet. Injecting here,
        // before onCreateView, means tracker is set before any view work.
        Objects.requireNonNull(AllyBankApplication.getComponent()).inject(this);
        BillPayService billPayService = this.tracker;
        // A null tracker is tolerated, and then no action is recorded.
        if (billPayService != null) {
            billPayService.track(PaymentAction.ZelleAction.INSTANCE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupRecycler(View view) {
        this.recipientsList = view.findViewById(R.id.rvRecipientsConfirmationList);
        this.recipientsList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(view.getContext(), 1);
        this.recipientsList.addItemDecoration(dividerItemDecoration);
    }

    private void bindButtons(View view) {

        view.findViewById(R.id.rtp_send_another_split_button)
                .setOnClickListener(this::onSplitAnotherClicked);

        view.findViewById(R.id.rtp_go_scheduled_activity)
                .setOnClickListener(this::onScheduledClicked);

        view.findViewById(R.id.rtp_go_account_dashboard)
                .setOnClickListener(this::onDashboardClicked);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.split_confirmation_fragment_title);
    }

    private void onSplitAnotherClicked(View view) {
        goToLanding();
    }

    private void onScheduledClicked(View view) {
        goToZelleActivity();
    }

    private void onDashboardClicked(View view) {
        onGoToSnapshotClicked();
    }

    private void goToLanding() {
        // The stack is cleared before navigating, so the landing screen becomes the only entry.
        // The true flag is passed on to RtpNavigator.navigateTo.
        RtpNavigator.clearBackStack();
        RtpNavigator.navigateTo(RTPLandingFragment.newInstance(), true);
    }

    private void goToZelleActivity() {
        // Opens the activity-list screen at tab 0. This flow also resets to the landing screen, so
        // returning here shows landing rather than this confirmation.
        Intent intent = ZelleActivityActivity.createTabIntent(getContext(), 0);
        startActivity(intent);
        RtpNavigator.clearBackStack();
        RtpNavigator.navigateTo(RTPLandingFragment.newInstance(), true);
    }

    private void showRecipients(ArrayList<Participant> recipients) {
        // Every participant is set enabled before the adapter is built. The adapter receives null
        // as its second argument.
        for (Participant item : recipients) {
            item.setEnabled(true);
        }
        RTPSplitReviewAdapter adapter =
                new RTPSplitReviewAdapter(recipients, null);
        this.recipientsList.setAdapter(adapter);
    }

    private void onGoToSnapshotClicked() {
        Intent intent = DeviceSettings.SnapshotIntentFactory.getSnapshotIntent();
        // When the factory returns no intent, the dashboard button does nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
