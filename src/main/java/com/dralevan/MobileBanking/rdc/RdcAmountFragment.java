/*
 * Lets the user enter a deposit amount on a number pad, checks it against the remaining deposit
 * limit and passes it on to the next step. The factory methods pack the starting amount and
 * display options into arguments, and onCreate unpacks them. onCreateView builds the views and a
 * Done button that starts disabled, and onActivityCreated attaches an AmountAdapter and fills in
 * the starting text. Pressing Done reads the adapter's output, compares it with the limit from the
 * RDC manager, and either shows a status dialog or stores the amount in RdcShareObject and calls
 * the intercom's onDone with this fragment's tag. The amount view is kept in a static field so the
 * static clearAmount can reset it.
 */
package com.dralevan.MobileBanking.rdc;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.adapters.AmountAdapter;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

import java.util.ArrayList;

public class RdcAmountFragment extends Fragment {
    /**
     * Static so clearAmount can reach it without an instance; set in onCreateView and nulled in
     * onDestroy, so it refers to the most recently created view.
     */
    static TextView mTextView = null;
    private static String LOG_TAG = RdcAmountFragment.class.getSimpleName();
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    /**
     * Set when the limit help text is tapped and read by clearAmount, which then skips one reset
     * and clears the flag again.
     */
    private static boolean limitLinkedClicked = false;
    private TypefacedButton mDoneButton;
    private GridView mGridView;
    private String mRemainingLimit;
    /**
     * Receives onDone with this fragment's tag once an amount under the limit is accepted;
     * setRdcFragmentsIntercom must be called before Done is pressed.
     */
    private RdcActivityDeposit.RdcIntercom rdcIntercomForAmount = null;
    /**
     * Starting amount taken from the arguments; onSaveInstanceState overwrites it with the current
     * text in parse-ready form.
     */
    private String mState = null;
    private GridView mQuickPadGridView = null;
    private TextView mTransferLimitHelpTextView = null;
    private AmountAdapter mAmountAdapter = null;
    private RelativeLayout mExceededLimitErrorLayout = null;
    /**
     * Result of the latest limit check; it starts true, so the error layout stays hidden until a
     * check fails.
     */
    boolean isOutputUnderLimit = true;
    private boolean mShowQuickAmountButton = false;
    private String mShowAmountlimit = null;
    private String mScreenTitle = null;
    private boolean mEndDate = false;


    public RdcAmountFragment() {
        // Required empty public constructor
    }

    /**
     * Uses defaults: no quick pad, no limit text, no end date and an empty title.
     */
    public static RdcAmountFragment newInstance(String lastAmount, String remaingAmountLimit, int helpTagId, String title) {
        RdcAmountFragment commonFragmentAmount = initAmountFrgament(lastAmount, remaingAmountLimit, helpTagId, false, null, false, "");
        return commonFragmentAmount;
    }

    public static RdcAmountFragment newInstance(String lastAmount, String remaingAmountLimit, int helpTagId, boolean showQuickButtonPad, String showAmountLimit, boolean endDate, String title) {
        RdcAmountFragment commonFragmentAmount = initAmountFrgament(lastAmount, remaingAmountLimit, helpTagId, showQuickButtonPad,
                                                                    showAmountLimit, endDate, title);
        return commonFragmentAmount;
    }

    /**
     * Keys written here must match the ones onCreate reads back.
     */
    private static RdcAmountFragment initAmountFrgament(String lastAmount, String remaingAmountLimit, int helpTagId, boolean showQuickButtonPad,
                                                        String showAmountLimit, boolean endDate, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(RdcConstants.ARG_STATE, lastAmount);
        bundle.putString("RemainingLimit", remaingAmountLimit);
        bundle.putInt("OnClickTag", helpTagId);
        bundle.putBoolean("ShowQuickAmountButton", showQuickButtonPad);
        bundle.putString("ShowAmountLimit", showAmountLimit);
        bundle.putString("ScreenTitle", title);
        bundle.putBoolean("EndDate", endDate);
        RdcAmountFragment commonFragmentAmount = new RdcAmountFragment();
        commonFragmentAmount.setArguments(bundle);
        return commonFragmentAmount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was built without setArguments; the fields then keep their
        // declared defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mState = bundle.getString(RdcConstants.ARG_STATE);
            mRemainingLimit = bundle.getString("RemainingLimit");
            mShowQuickAmountButton = bundle.getBoolean("ShowQuickAmountButton");
            mShowAmountlimit = bundle.getString("ShowAmountLimit");
            mEndDate = bundle.getBoolean("EndDate");
            mScreenTitle = bundle.getString("ScreenTitle");
        }
    }

    /**
     * Casts the host to BaseActivity to hide the drawer indicator and show the Up arrow, so this
     * fragment must sit in a BaseActivity.
     */
    @Override
    public void onResume() {
        ((BaseActivity) getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onResume();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String output = null;
            if (mAmountAdapter != null) {
                output = mAmountAdapter.getOutput();
            }
            // Removes every "$" and "," so Double.parseDouble accepts the text, for example
            // "$1,250.00" becomes "1250.00".
            if (output.contains(getString(R.string.dollar_amount_prefix))) {
                output = output.replaceAll("[$,]", "");
            }
            if (!output.isEmpty()) {
                // A lone "." cannot be parsed as an amount, so the click does nothing.
                if (output.length() == 1 && output.startsWith(".")) {
                    // do nothing
                } else {
                    // verify amount not more than remaining deposit limit
                    String depositLimit = "0.00";
                    // When the manager returns null or an empty limit, no comparison is made and
                    // the previous value of isOutputUnderLimit stands.
                    try {
                        // The limit is fetched from the RDC manager on each click rather than
                        // taken from the RemainingLimit argument.
                        depositLimit = AppManager.getInstance().getRdcManager().getRemainingDepositLimit();
                        if (depositLimit != null && depositLimit.length() > 0) {

                            depositLimit = Utilities.formatForFloatParsingCurrency(depositLimit);

                            double transferLimitNumeric = Double.parseDouble(depositLimit);

                            double enteredAmount = Double.parseDouble(output);

                            // Only a strictly greater amount fails: if the limit parses to 2000.0,
                            // entering 2500 shows the dialog, while entering 2000 is accepted.
                            if (enteredAmount > transferLimitNumeric) {
                                isOutputUnderLimit = false;
                            } else {
                                isOutputUnderLimit = true;
                            }
                        }
                    } catch (Exception e) {
                        LOGGER.e(e.getMessage());
                    }
                    // show error please check amount exceeded limit message
                    if (!isOutputUnderLimit) {
                        // The dialog's own argument bundle is extended with the limit text under
                        // the same RemainingLimit key before it is shown.
                        RdcFragmentDialogStatus rdcFragmentDialogStatus = RdcFragmentDialogStatus.newInstance(22);
                        Bundle bundle = rdcFragmentDialogStatus.getArguments();
                        bundle.putString("RemainingLimit", depositLimit);
                        rdcFragmentDialogStatus.setArguments(bundle);
                        rdcFragmentDialogStatus.show(((BaseActivity) getActivity()).getSupportFragmentManager(), RdcConstants.TAG_DIALOG);
                    } else {
                        // The amount is stored in the shared object before onDone, so the screen
                        // that follows can read it from there.
                        RdcShareObject.getInstance().setAmount(output);

                        rdcIntercomForAmount.onDone(getTag());
                    }
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.rdc_amount_fragment_title);
        SiteCatalyst.getInstance().setSiteCatalystPageNameAndSend(SiteCatalyst.VIEWNAMES.AMOUNT, SiteCatalyst.SITESECTION.MAKE_DEPOSIT,
                                                                  SiteCatalyst.SUBCHANNEL.NONE);
        View amountInflatedView = inflater.inflate(R.layout.amount_layout, container, false);
        mGridView = (GridView) amountInflatedView.findViewById(R.id.app_amount_grid_number_pad);
        mTextView = (TextView) amountInflatedView.findViewById(R.id.app_amount_text_view_amount);
        // Decimal input type, so the field takes digits and a decimal point.
        mTextView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // disable the done button while the amount is $0.00
        mTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                // This only disables the button; it is enabled in onActivityCreated when a
                // starting amount exists, and the adapter is also given the button.
                if (s.toString().equalsIgnoreCase("$0.00")) {
                    mDoneButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }
        });
        // The help text is looked up only when a limit string was supplied; onActivityCreated uses
        // the same condition before touching it.
        if (mShowAmountlimit != null) {
            mTransferLimitHelpTextView = (TextView) amountInflatedView.findViewById(R.id.app_limit_check_textView);
            mTransferLimitHelpTextView.setText(mShowAmountlimit);
        }
        mDoneButton = (TypefacedButton) amountInflatedView.findViewById(R.id.app_deposit_prepare_button_done);
        // Starts disabled; onActivityCreated enables it when there is a non-empty starting amount.
        mDoneButton.setEnabled(false);
        mDoneButton.setOnClickListener(mOnClickListener);

        mExceededLimitErrorLayout = (RelativeLayout) amountInflatedView.findViewById(R.id.app_amount_error_layout);
        // isOutputUnderLimit lives on the instance, so if the view is rebuilt after a failed check
        // the error layout appears again.
        if (isOutputUnderLimit == false) {
            mExceededLimitErrorLayout.setVisibility(View.VISIBLE);
        } else {
            mExceededLimitErrorLayout.setVisibility(View.GONE);
        }

        // Setting a listener makes the layout clickable, so taps on it are consumed instead of
        // reaching views underneath.
        mExceededLimitErrorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        return amountInflatedView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Releases any adapter from an earlier pass before a new one is created for the current
        // views.
        if (mAmountAdapter != null) {
            mAmountAdapter.release();
            mAmountAdapter = null;
        }
        ArrayList<String> quickAmounts = new ArrayList<String>();
        quickAmounts.add(mEndDate ? "+$500" : "+$100");
        quickAmounts.add(mEndDate ? "+$1,000" : "+$500");
        quickAmounts.add(mEndDate ? "+$2,500" : "+$1,000");
        quickAmounts.add("+5,000");
        mAmountAdapter = new AmountAdapter(getActivity(), mTextView, mDoneButton);
        // A starting amount such as "1250.5" is formatted as currency and Done is enabled;
        // otherwise "$0.00" is set, which the text watcher answers by keeping Done disabled.
        if (mState != null && !mState.isEmpty()) {
            String formattedAmount = Utilities.getFormattedCurrency(String.valueOf(mState));
            mTextView.setText(formattedAmount);
            mDoneButton.setEnabled(true);
        } else {
            mTextView.setText("$0.00");
        }
        mGridView.setAdapter(mAmountAdapter);
        if (mShowAmountlimit != null) {
            mTransferLimitHelpTextView.setVisibility(View.VISIBLE);
            mTransferLimitHelpTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // Set before the dialog opens, so the next clearAmount call leaves the typed
                    // amount in place.
                    limitLinkedClicked = true;
                    RdcFragmentDialogStatus rdcFragmentDialogStatus = RdcFragmentDialogStatus.newInstance(20);
                    rdcFragmentDialogStatus.show(((BaseActivity) getActivity()).getSupportFragmentManager(), RdcConstants.TAG_DIALOG);
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // The parse-ready text is kept in mState on the instance; nothing is written to
            // outState here.
            mState = Utilities.formatForFloatParsingCurrency(mTextView.getText().toString());
        } catch (Exception e) {
            // Any failure to normalise the text falls back to "0.00".
            mState = "0.00";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view references and releases the adapter; the static mTextView is cleared too,
        // so clearAmount needs a live view.
        mGridView = null;
        if (mAmountAdapter != null) {
            mAmountAdapter.release();
            mAmountAdapter = null;
        }
        mState = null;
        mTextView = null;
    }

    public RdcActivityDeposit.RdcIntercom getRdcFragmentsIntercom() {
        return rdcIntercomForAmount;
    }

    public void setRdcFragmentsIntercom(RdcActivityDeposit.RdcIntercom mRdcFragmentsIntercom) {
        this.rdcIntercomForAmount = mRdcFragmentsIntercom;
    }

    /**
     * Resets the amount to "$0.00", which also disables Done through the watcher, unless the limit
     * link was just tapped; in that case it only consumes the flag, so a single reset is skipped.
     */
    public static void clearAmount() {
        if (limitLinkedClicked) {
            limitLinkedClicked = false;
        } else {
            mTextView.setText("$0.00");
        }
    }

}
