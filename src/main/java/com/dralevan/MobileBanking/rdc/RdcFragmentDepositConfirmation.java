package com.dralevan.MobileBanking.rdc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.math.BigDecimal;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;

/**
 * 
 * RdcFragmentDepositConfirmation displays the deposit confirmation page with the reference number, the target
 * account, the amount and what happens next.
 * 
 */
public class RdcFragmentDepositConfirmation extends Fragment {

    /**
     * Create a new instance of this fragment
     * 
     * @return RdcFragmentDepositConfirmation Object
     */
    public static RdcFragmentDepositConfirmation newInstance() {
        // Passing null stores a null parcelable under "ArgState", so every instance still carries
        // an arguments bundle.
        RdcFragmentDepositConfirmation rdcFragmentsDepositConfirm = newInstance(null);
        return rdcFragmentsDepositConfirm;
    }

    /**
     * Create a new instance of this fragment based on parcalable state data
     * 
     * @return RdcFragmentDepositConfirmation Object
     */
    public static RdcFragmentDepositConfirmation newInstance(Parcelable state) {
        LOGGER.d("newInstance() START");
        // Supply the state as an argument.
        Bundle bundle = new Bundle();
        // The stored state is never read back here; onCreate calls getArguments() and discards the
        // result.
        bundle.putParcelable("ArgState", state);

        RdcFragmentDepositConfirmation rdcFragmentsDepositConfirmation = new RdcFragmentDepositConfirmation();
        rdcFragmentsDepositConfirmation.setArguments(bundle);
        LOGGER.d("newInstance() END");
        return rdcFragmentsDepositConfirmation;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * This method is called initially to create the fragment.
     * 
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LOGGER.d("onCreate() START");
        super.onCreate(savedInstanceState);
        getArguments();
        LOGGER.d("onCreate() END");
    }

    /**
     * This method is called when fragments UI has to be displayed.
     * 
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @Return View. We are returning a View that represents the UI in the fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root layout's own layout params are not applied
        // against the container.
        View view = inflater.inflate(R.layout.rdc_confirmation, null);
        return view;

    }

    /**
     * This method is called once the activity completes onCreateView.
     * 
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment is attached; getActivity() returning null here would throw.
        getActivity().setTitle(R.string.rdc_fragment_deposit_confirmation_title);
        View v = view.findViewById(R.id.make_another_deposit_bt);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((RdcActivityDeposit) getActivity()).startProgressDialog(false);
                // For immediate availability of deposit limit
                updateDepositLimit();

                // rdcIntercom is not null-checked here, unlike the prepare screens; it must be set
                // before this button is tapped.
                rdcIntercom.onDone("TagRdcConfirmation");
            }
        });
        View viewActivity = view.findViewById(R.id.view_scheduled_activity_bt);
        viewActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user activity is started before this one finishes, so the user lands there
                // rather than on a prior screen.
                getActivity().startActivity(new Intent(AllyBankApplication.getAppContext(), AllyBankUserActivity.class));
                getActivity().finish();

                // A failure to set the flag is only printed; navigation has already happened by
                // then.
                try {
                    AppManager.getInstance().setFromCamera(true);
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

        });

        // Confirmation number TV
        TextView confirmationTitle = (TextView) view.findViewById(R.id.Id_confirmation_title_tv);
        // The same static flag picks both the title and the reference label, so the two always
        // match.
        if (RdcActivityDeposit.mDelayedProcessingIndicator) {
            confirmationTitle.setText(getResources().getString(
                    R.string.rdc_fragment_dialog_status_payment_after_time_sub_title));
        } else {
            confirmationTitle.setText(getResources().getString(
                    R.string.rdc_fragment_deposit_confirm_deposit_processing_text));
        }

        TextView confirmationText = (TextView) view.findViewById(R.id.reference_tv);
        if (RdcActivityDeposit.mDelayedProcessingIndicator) {
            confirmationText.setText(getResources().getString(
                    R.string.rdc_fragment_deposit_confirmation_reference_number)
                    + "  " + RdcActivityDeposit.mConfirmationNumber);
        } else {
            confirmationText.setText(getResources().getString(
                    R.string.rdc_fragment_deposit_confirmation_reference_text)
                    + "  " + RdcActivityDeposit.mConfirmationNumber);
        }
        // To Account Nick Name TV
        TextView acctName = (TextView) view.findViewById(R.id.id_to_account_name_textview);
        // These values are static fields on RdcActivityDeposit, so they show whatever the last
        // deposit left there.
        acctName.setText(RdcActivityDeposit.mAcctNickName);
        // To Account Number TV
        TextView acctNum = (TextView) view.findViewById(R.id.id_to_account_number_textview);
        acctNum.setText(Utilities.maskAccountNumber(RdcActivityDeposit.mAcctNumber));
        // Amount TV
        TextView amount = (TextView) view.findViewById(R.id.id_amount_textview);
        // The amount is shown as stored with a "$" prefix and no reformatting; for example
        // "125.00" shows as "$125.00".
        amount.setText("$" + RdcActivityDeposit.mAmount);

        // questionnaire
        TextView questionnaireTxt = (TextView) view.findViewById(R.id.id_what_happens_next_tv);
        SpannableString text = new SpannableString(getResources().getString(R.string.rdc_fragment_deposit_confirmation_questionnaire));

        // Heading style for the leading part, normal style for the rest of the text
        text.setSpan(new TextAppearanceSpan(AllyBankApplication.getAppContext(), R.style.rsaVerifyWaitingTextTheme), 0, 18, 34);
        text.setSpan(new TextAppearanceSpan(AllyBankApplication.getAppContext(), R.style.rsaVerifyNormalTextTheme), 19, 123, 34);
        questionnaireTxt.setText(text, TextView.BufferType.SPANNABLE);

    }

    @Override
    public void onResume() {
        // setting up action bar and its items.
        ((BaseActivity) getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);
        super.onResume();
    }

    /**
     * This method is called when fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the intercom used to talk to the hosting activity.
     * 
     * @return rdcIntercom of type RdcActivityDeposit.RdcIntercom
     */
    public RdcActivityDeposit.RdcIntercom getRdcFragmentsIntercom() {
        return rdcIntercom;
    }

    /**
     * Sets the intercom used to talk to the hosting activity.
     * 
     * @param mRdcIntercom
     *            of type RdcActivityDeposit.RdcIntercom
     */
    public void setRdcFragmentsIntercom(RdcActivityDeposit.RdcIntercom mRdcIntercom) {
        rdcIntercom = mRdcIntercom;
    }

    /**
     * This method updates deposit Limit
     */
    public void updateDepositLimit() {
        try {
            // The stored limit is a string. A null or empty value skips the update, leaving the
            // limit unchanged.
            String previousDepositLimit = AppManager.getInstance().getRdcManager().getRemainingDepositLimit();
            if ((previousDepositLimit != null) && (previousDepositLimit.length() > 0)) {
                BigDecimal previousTransferLimitNumeric = BigDecimal.valueOf(Double.parseDouble(Utilities
                        .formatForFloatParsingCurrency(previousDepositLimit)));
                // For example, a limit of 2500.00 minus a deposit of 300.00 is stored as "2200.0".
                // The plain decimal text has no currency format.
                BigDecimal currentTransferLimitNumeric = previousTransferLimitNumeric
                        .subtract(BigDecimal.valueOf(Double.parseDouble(Utilities.formatForFloatParsingCurrency(RdcActivityDeposit.mAmount))));
                AppManager.getInstance().getRdcManager().setRemainingDepositLimit(currentTransferLimitNumeric.toPlainString());
            }
        } catch (Exception e) {
            // Parse failures, such as an unparsable amount, are only logged, and the stored limit
            // keeps its old value.
            LOGGER.e("updateDepositLimit exception::" + e.getMessage());
        }
    }

    /**
     * The current class name used as part of identifier for creating the log object
     */
    private static String LOG_TAG = "RDC-RdcFragmentDepositConfirmation";
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    /**
     * Global variable to interact with other classes.
     */
    private RdcActivityDeposit.RdcIntercom rdcIntercom = null;
   

}
