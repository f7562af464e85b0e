/*
 * Shows the result of a bill payment: a list of labelled payment details, a confirmation number or
 * an error message, a warning when scheduled payments exceed the available balance, and buttons
 * for the next step. The lifecycle sets the order. onAttach injects the BillPayService and gets
 * the BillPayActivity. onCreateView reads the arguments and finds the views. onActivityCreated
 * fills them from the activity's error info, and onResume runs the bill pay action through the
 * service. Every button tap goes through one listener that switches on the view id.
 */
package app.billpay.notes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.support.Logger;
import app.bank.data.Payment2;
import app.bank.data.ServiceError;
import app.di8.AppComponent;
import app.extensions.StringExtensionsKt;
import app.tracking2.AnalyticsTracker;
import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;

import billpay.ConfirmationAdapter2;

import banking.payment.action.PaymentAction;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.billpay.BillPayActivity;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.common.objects.ApiResponse;

import billpay.BillPayService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import app.di10.ActionBarHost;

public class PaymentConfirmationFragment extends BaseFragment {

    private BillPayActivity activity;
    private RecyclerView confirmationList;
    /**
     * Found in onCreateView and filled in onActivityCreated, so they are null until the view
     * exists.
     */
    private TextView confirmationNumberLabel, totallingMessageView;
    private Payment2 paymentConfirmation;
    /**
     * Detail values read from the arguments; entry i belongs to the label at index i built in
     * buildConfirmationItems.
     */
    private ArrayList<String> confirmationDetails;
    private ConfirmationAdapter2 confirmationAdapter;
    private final String TAG = PaymentConfirmationFragment.class.getSimpleName();
    private ImageView confirmationImage;
    private AppCompatTextView confirmationText;

    /**
     * Injected in onAttach through the application's AppComponent, and used in onResume.
     */
    @Inject
    BillPayService presenter;



    /**
     * Parses a "MM/dd/yy" date and rewrites it with the app's dateFormat resource. If parsing
     * fails, the input comes back unchanged, so the message still shows a date.
     */
    private String formatDate(String date) {
        String formattedDate;
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat(getString(R.string.dateFormat), Locale.US);
        try {
            formattedDate = outputFormat.format(sdf.parse(date));
        } catch (ParseException e) {
            Logger.logError(TAG, e.getMessage());
            formattedDate = date;
        }
        return formattedDate;
    }

    /**
     * These keys are read back in onCreateView.
     */
    private static PaymentConfirmationFragment newInstanceWithDetails(ArrayList<String> confirmationDetails, Payment2 paymentConfirmation) {
        Bundle args = new Bundle();
        args.putStringArrayList("paymentConfirmationDetails", confirmationDetails);
        args.putParcelable("paymentConfirmation", paymentConfirmation);
        PaymentConfirmationFragment fragment = new PaymentConfirmationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void buildConfirmationItems() {

        List<DialogContent> arrayRows = new ArrayList<>();
        // The base labels come from a string array resource. With a balance warning, the same-day
        // fee label goes in at index 3, so the array needs at least three entries. Note and memo
        // labels are appended only when those texts are non-empty.
        String[] stringArray = getResources().getStringArray(R.array.billpay_confirmation_field_items);
        ArrayList<String> stringArrayList = new ArrayList<>(Arrays.asList(stringArray));
        if (paymentConfirmation.isBalanceWarning())
            stringArrayList.add(3, getString(R.string.billpay_same_day_fee));

        if (paymentConfirmation.getNote() != null && !paymentConfirmation.getNote().isEmpty())
            stringArrayList.add(getString(R.string.billpay_notetoself));

        if (paymentConfirmation.getMemo() != null && !paymentConfirmation.getMemo().isEmpty())
            stringArrayList.add(getString(R.string.billpay_memotopayee));

        String[] stringArray1 = new String[stringArrayList.size()];
        // Copies the labels into a String[] for indexed access in the loop.
        String[] toDetailsArray = Arrays.copyOf(stringArrayList.toArray(), stringArrayList.size(), String[].class);

        // Loops over the detail values and pairs value i with label i, so both lists must line up.
        // Rows other than note and memo are added only when their detail value is non-empty.
        for (int i = 0; i < this.confirmationDetails.size(); i++) {
            if (toDetailsArray[i].equalsIgnoreCase(getString(R.string.billpay_notetoself))) {
                String detail = paymentConfirmation.getNote();
                // Notes longer than 34 characters are cut to 34 plus "...", so a 40-character note
                // shows its first 34 characters and then the ellipsis. The memo below is shown in
                // full.
                if (detail.length() > 34)
                    detail = detail.substring(0, 34) + "...";
                arrayRows.add(new DialogContent(toDetailsArray[i], detail, null, false, null, true, toDetailsArray[i]));
            } else if (toDetailsArray[i].equalsIgnoreCase(getString(R.string.billpay_memotopayee))) {
                String detail = paymentConfirmation.getMemo();
                arrayRows.add(new DialogContent(toDetailsArray[i], detail, null, false, null, true, toDetailsArray[i]));
            } else if (!TextUtils.isEmpty(this.confirmationDetails.get(i)))
                arrayRows.add(new DialogContent(toDetailsArray[i], this.confirmationDetails.get(i), null, false, null, true, toDetailsArray[i]));
        }

        confirmationAdapter = new ConfirmationAdapter2(arrayRows);

    }

    public static PaymentConfirmationFragment newInstance(ArrayList<String> confirmationDetails, Payment2 paymentConfirmation) {
        return newInstanceWithDetails(confirmationDetails, paymentConfirmation);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This needs the views and arguments set up in onCreateView, which runs first.
        buildConfirmationItems();
        confirmationList.setAdapter(confirmationAdapter);
        ServiceError error = activity.getErrorInfo();
        ApiResponse apiResponse = activity.getErrorResponse();
        // errorCode is null when the response has no error, and null matches none of the codes
        // below.
        String errorCode = apiResponse.getError() != null ? apiResponse.getError().getCode() : null;

        // When only error is non-null, apiResponse.getError() is null and no code below is
        // matched.
        if (apiResponse.getError() != null || error != null) {
            // For USB_COM_165 and USB_COM_168 the confirmation number is shown despite the error.
            // For any other code, the screen switches to the not-made state only when the
            // activity's ServiceError is non-null; otherwise nothing here changes the layout.
            if ((!"USB_COM_165".equalsIgnoreCase(errorCode)) && (!"USB_COM_168".equalsIgnoreCase(errorCode))) {
                if (error != null) {
                    ((ActionBarHost) activity).setActionBarTitle(getString(R.string.billpay_payment_not_made_title));
                    confirmationText.setTextColor(HtmlUtils.resolveColorInt(getContext(), com.dralevan.R.attr.textColorRed));
                    confirmationText.setVisibility(View.VISIBLE);
                    confirmationNumberLabel.setVisibility(View.GONE);
                    totallingMessageView.setVisibility(View.GONE);
                    confirmationImage.setVisibility(View.GONE);
                    // USB_BUS_148 and USB_BUS_200 set the app's message and show a dialog; any other
                    // code says the payment was not made, with the bank's message.
                    if ("USB_BUS_148".equalsIgnoreCase(errorCode)) {
                        confirmationText.setText(getString(R.string.billPay_makePayment_error_USB_BUS_148));
                        ((BaseActivity) getActivity()).showSimpleError(getString(R.string.billpay_payment_limit_reached), getString(R.string.billPay_makePayment_error_USB_BUS_148), error.isFatal());
                    } else if ("USB_BUS_200".equalsIgnoreCase(errorCode)) {
                        confirmationText.setText(getString(R.string.billpay_payment_alreadyscheduled_message));
                        ((BaseActivity) getActivity()).showSimpleError(getString(R.string.billpay_payment_scheduledTitle), getString(R.string.billpay_payment_alreadyscheduled_message), error.isFatal());
                    } else {
                        // The bank's message fills the placeholder, or an empty string when the
                        // response has no error.
                        confirmationText.setText(getString(R.string.billpay_payment_not_made, apiResponse.getError() != null ? apiResponse.getError().getMessage() : ""));
                    }

                    // Lets long error messages wrap onto several lines.
                    confirmationText.setSingleLine(false);
                }
            } else {
                confirmationNumberLabel.setText(getString(R.string.billpay_confirmation_number, paymentConfirmation.getConfirmationNumber()));
            }
        } else {
            this.confirmationNumberLabel.setText(getString(R.string.billpay_confirmation_number, paymentConfirmation.getConfirmationNumber()));
            String totalScheduled = paymentConfirmation.getTotalScheduledAmount();

            // Both amounts go through formatStringDollars and back to double, so they are compared
            // as numbers. With 1200.00 scheduled against 800.00 available, the warning shows both
            // amounts and the formatted last scheduled date. Equal amounts show no warning.
            double availableBalance = CurrencyFormatter.parseDouble(CurrencyFormatter.formatStringDollars(activity.getPaymentTransaction().getAvailableBalanceEncrypted()));
            double scheduledBalance = CurrencyFormatter.parseDouble(CurrencyFormatter.formatStringDollars(totalScheduled));
            if (scheduledBalance > availableBalance) {
                totallingMessageView.setVisibility(View.VISIBLE);
                String totalScheduledFormated = CurrencyFormatter.formatDollars(scheduledBalance);
                String availableBalanceFormated = CurrencyFormatter.formatDollars(availableBalance);
                String date = formatDate(paymentConfirmation.getLastScheduledDate());
                totallingMessageView.setText(StringExtensionsKt.fromHtml2(getString(R.string.billpay_paymentTotalling_message, totalScheduledFormated, date, availableBalanceFormated)));
            }

            // Called only on this path with no error.
            AccountsManager.getInstance().onLogout();
        }
    }

    /**
     * Injection happens first here, so presenter is set before onResume uses it.
     */
    public void onAttach(Context context) {
        super.onAttach(context);

        ((AppComponent) Objects.requireNonNull(AllyBankApplication.getComponent())).inject(this);

        try {
            // getActivity is cast to BillPayActivity, and a failed cast is logged. A null activity
            // makes requireNonNull throw, and that is not caught.
            this.activity = ((BillPayActivity) getActivity());
            Objects.requireNonNull(this.activity).prepareScreen();
            ((ActionBarHost) context).setActionBarTitle(getString(R.string.confirmation_screen_title));
        } catch (ClassCastException e) {
            Logger.logError(TAG, getString(com.dralevan.R.string.interfaceError));
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        Bundle localBundle = getArguments();
        if (localBundle != null) {
            this.paymentConfirmation = localBundle.getParcelable("paymentConfirmation");
            this.confirmationDetails = localBundle.getStringArrayList("paymentConfirmationDetails");
        }

        View view = layoutInflater.inflate(R.layout.bill_pay_confirmation_layout, viewGroup, false);
        this.confirmationList = view.findViewById(R.id.billpay_confirmation_list);
        this.confirmationList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.confirmationList.addItemDecoration(new DividerItemDecoration(view.getContext(), LinearLayoutManager.VERTICAL));

        // With a fast-forward value, the three-button layout is hidden and only the
        // view-scheduled-activity button is shown; otherwise the three buttons are wired. All of
        // them use buttonClickListener, a field that was set when the fragment was constructed.
        if (this.activity.getFastForward() != null) {
            LinearLayout layout = view.findViewById(R.id.btnLayout);
            layout.setVisibility(View.GONE);
            Button viewActivity = view.findViewById(R.id.billpay_view_scheduled_activity);
            viewActivity.setVisibility(View.VISIBLE);
            viewActivity.setOnClickListener(this.buttonClickListener);
        } else {
            Button button = view.findViewById(R.id.billpay_make_another_payment);
            button.setOnClickListener(this.buttonClickListener);
            Button scheduleButton = view.findViewById(R.id.billpay_view_scheduled_payment);
            scheduleButton.setOnClickListener(this.buttonClickListener);
            Button dashButton = view.findViewById(R.id.billpay_go_account_dashboard);
            dashButton.setOnClickListener(this.buttonClickListener);
        }


        this.confirmationNumberLabel = view.findViewById(R.id.confirmation_number_label);
        this.confirmationImage = view.findViewById(R.id.confirmationImg);
        this.confirmationText = view.findViewById(R.id.confirmation_text);
        this.totallingMessageView = view.findViewById(R.id.billpay_payment_totalling_message_text_view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action is prepared and then performed on every resume, not just once per fragment.
        this.presenter.prepareAction(PaymentAction.BillpayAction.INSTANCE);
        this.presenter.performAction(PaymentAction.BillpayAction.INSTANCE);
    }

    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // The make-another-payment branch keeps the payment transaction; the other three clear
            // it before they leave the screen.
            switch (view.getId()) {
                case R.id.billpay_make_another_payment:
                    activity.resetToAccountSelection();
                    AnalyticsTracker 	analyticsInstance = AnalyticsTracker.getInstance();
                    analyticsInstance.trackAction("Pay Bill - Confirmation", "Make Another Payment");
                    break;
                case R.id.billpay_view_scheduled_payment:
                    activity.getPaymentTransaction().clear();
                    activity.returnToUserActivity();
                    analyticsInstance = AnalyticsTracker.getInstance();
                    analyticsInstance.trackAction("Pay Bill - Confirmation", "View Scheduled Payment");
                    break;
                case R.id.billpay_go_account_dashboard:
                    activity.getPaymentTransaction().clear();
                    activity.showAccountsDashboard();
                    // Shows the dashboard and closes the bill pay activity; this branch tracks no
                    // analytics action.
                    activity.finish();
                    break;
                case R.id.billpay_view_scheduled_activity:
                    activity.getPaymentTransaction().clear();
                    // RESULT_OK goes back to whatever started the bill pay activity, which then
                    // finishes.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    analyticsInstance = AnalyticsTracker.getInstance();
                    analyticsInstance.trackAction("Pay Bill - Confirmation", "View scheduled activity");
                    break;
            }
        }
    };
}
