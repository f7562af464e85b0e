/*
 * A reusable number-pad fragment lets the user type a transaction amount, optionally with
 * quick-amount buttons and a check against a remaining limit. The newInstance overloads pack their
 * inputs into the argument Bundle. onCreate unpacks them into fields, onCreateView binds the
 * views, and onActivityCreated builds the number-pad and quick-pad adapters. The Done click checks
 * the amount and reports the result to the host activity through AmountSelectionListener. The host
 * must implement AmountSelectionListener and ParentActivityListener: onAttach casts it to both,
 * and onCreate calls setScreenTitle on it. Static touch flags on both adapters are shared across
 * instances and reset in onDetach.
 */
package com.dralevan.MobileBanking.common;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.adapters.AmountAdapter;
import com.dralevan.MobileBanking.common.adapters.AmountFragmentQuickPadAdapter;
import com.dralevan.MobileBanking.common.listeners.AmountSelectionListener;
import com.dralevan.MobileBanking.common.listeners.ParentActivityListener;
import com.dralevan.MobileBanking.transfers.ui.TransferActivity;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.objects.Ebills;

import java.util.ArrayList;

/**
 * <p>
 * A Fragment class created to re-use the LinearLayout view which allows user to
 * enter amount of transaction
 * </p>
 */
public class AmountFragment extends Fragment {
    /**
     * Tag used only to build the class-level LOGGER below.
     */
    private static String LOG_TAG = AmountFragment.class.getSimpleName();
    private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
    
    // boolean flag declared to verify amount limit of transfer amount for a
    // particular user
    boolean isOutputUnderLimit = true;

    // Key value to set State arguments while instantiating this class
    private static final String ARG_STATE = "ArgState";
    /**
     * Argument keys written by initAmountFrgament and read back in onCreate; ARG_STATE is also the
     * key for the saved instance state.
     */
    private static final String ARG_AMOUNT_LIMIT = "RemainingLimit";
    private static final String ARG_ONCLICK_TAG = "OnClickTag";
    private static final String ARG_SHOW_QUICK_AMOUNT_BUTTON = "ShowQuickAmountButton";
    private static final String ARG_SHOW_AMOUNT_LIMIT = "ShowAmountLimit";
    private static final String ARG_SCREEN_TITLE = "ScreenTitle";
    private static final String ARG_END_DATE = "EndDate";
    
    // Declare EBILL Constants for current balance, statement balance and minimum amount due
    private static final String EBILL_STATEMENT_AMOUNT = "EbillStatementAmount";
    private static final String EBILL_MINIMUM_AMOUNT = "EbillMinimum";
    private static final String EBILL_CURRENT_BALANCE = "EbillCurrentBalance";
    
    // State is an obj which stores the user input amount
    private String mState = null;
    
    // Holds the number pad layout
    private GridView mGridView;
    
    // Display amount text field from amount_layout_new.xml
    private TextView mTextView = null;
    
    // mAmountAdapter adapter is an instance of the AmountAdapter
    private AmountAdapter mAmountAdapter = null;
    
    /**
     * Reassigned in several branches of onActivityCreated, so the branch that runs last decides
     * which adapter the single-row button forwards its clicks to.
     */
    private AmountFragmentQuickPadAdapter mAmountFragmentQuickPadAdapter = null;

    /**
     * Error banner shown when the amount exceeds the limit on screens that are not bill pay; its
     * visibility is restored from isOutputUnderLimit when the view is rebuilt.
     */
    private RelativeLayout mExceededLimitErrorLayout = null;
    
    /**
     * The host activity, cast in onAttach; it receives the chosen amount, bill-pay limit overruns
     * and help-text taps.
     */
    private AmountSelectionListener mAmountSelectionListener;

    private ParentActivityListener mParentActivityListener = null;

    // Show 4 quick amount button if true
    private boolean mShowQuickAmountButton = false;

    // Limit help text the user can tap on
    private String mShowAmountlimit = null;

    // Used to display the limit check text view
    private TextView mTransferLimitHelpTextView = null;

    /**
     * Remaining limit as a currency string; the Done click overwrites it with its parse-ready
     * form, so later clicks and the error text use that reformatted value.
     */
    private String mRemainingLimit;
    private String mScreenTitle = null;
    
    //boolean flag deciding whether to show quick amount values for bill pay end date
    private boolean mEndDate = false;

    // Done button confirming the entered amount
    private TypefacedButton mDoneButton;

    // minimum due amount for the selected ebill
    private String mEBillMinimumDue = null;
    /**
     * Statement balance of the selected ebill; unlike the other two ebill values, it is shown even
     * when it equals "$0.00".
     */
    private String mEBillStatementBalance;
    
    // current balance for the selected ebill
    private String mEBillCurrentBalance;

    /**
     * Views for the single-row quick button: the tappable row, the amount text and the caption
     * shown beside it.
     */
    private TextView mEBillQuickButton = null;
    private LinearLayout mSingleQuickButtonLayout;
    private TextView mSingleRowStatement;

    /**
     * Last amount paid to the payee; it is only put into the arguments when it is not blank.
     */
    private String mLastPaymentAmountForPayee = null;
    private static final String ARG_LAST_PAYMENT_AMOUNT_FOR_PAYEE = "LastPaymentAmountForPayee";

    /**
     * Looked up only when quick buttons or ebill values are present, and null otherwise.
     */
    private GridView mQuickPadGridView = null;

    /**
     * Set by a Done click when a bill-pay limit is exceeded, which stops onAmountSelected from
     * being called for that click.
     */
    private boolean isBillPayPaymentLimtExceeded = false;
    // Done button listener: checks the entered amount against the remaining limit
    private OnClickListener mOnClickListener = new OnClickListener() {
       
        @Override
        public void onClick(View v) {
            // Reset on each click so that an earlier click's overrun cannot suppress this one.
            isBillPayPaymentLimtExceeded = false;
            String numCheck = null;
            if (mAmountAdapter != null)
                numCheck = mAmountAdapter.getOutput();
            // Strips "$" and "," so the text parses as a number, e.g. "$1,250.50" becomes
            // "1250.50".
            if (numCheck.contains(getString(R.string.dollar_amount_prefix))) {
                numCheck = numCheck.replaceAll("[$,]", "");
            }
            Double currentTotal = 0.0D, newAmount = 0.0D;
            // An empty entry or a lone "." would not parse, so the limit check is skipped and the
            // raw text is passed on below.
            if (!numCheck.isEmpty() && !(numCheck.length() == 1 && numCheck.startsWith("."))) {
                try {
                    // With no limit supplied, isOutputUnderLimit keeps its previous value, which
                    // starts as true.
                    if (mRemainingLimit != null && mRemainingLimit.length() > 0)
                    {
                        mRemainingLimit = Utilities.formatForFloatParsingCurrency(mRemainingLimit);
                        Double remainingLimiNumeric = Double.parseDouble(mRemainingLimit);
                        // Example: the amount "1250.50" against a limit of "1000.00" gives 1250.5
                        // > 1000.0, so the amount is over the limit.
                        if (Double.valueOf(Double.parseDouble(numCheck)) > remainingLimiNumeric)
                        {
                            isOutputUnderLimit = false;
                        } else {
                            isOutputUnderLimit = true;
                        }
                    }
                } catch (Exception e) {
                    // On a parse failure the message is logged and the flag keeps its value from
                    // the last successful check.
                    LOGGER.e(e.getMessage());
                }
                // Bill pay is recognised by the limit help text matching the billpay_amount_limits
                // string; the listener handles the overrun and no amount is selected.
                if(!isOutputUnderLimit && mShowAmountlimit != null && mShowAmountlimit.equalsIgnoreCase(getResources().getString(R.string.billpay_amount_limits)))
                {
                    isBillPayPaymentLimtExceeded = true;
                    mAmountSelectionListener.onPaymentLimtExceeded(mRemainingLimit);
                }
                else  if(!isOutputUnderLimit
                        && (mExceededLimitErrorLayout!=null)) {
                    
                    // The banner text contains the literal "10,000", which is replaced with the
                    // current remaining limit before the banner is shown.
                    TextView errorTextView = (TextView) mExceededLimitErrorLayout.findViewById(R.id.app_amount_error_text);
                    String errorText = errorTextView.getText().toString();

                    if (errorText != null) {
                        errorText = errorText.replace("10,000", mRemainingLimit);;
                        errorTextView.setText(errorText);
                    }
                    // Outside bill pay the banner only warns: the flag stays false, so
                    // onAmountSelected still runs below.
                    mExceededLimitErrorLayout.setVisibility(View.VISIBLE);
                }
            }


            // Reached for amounts under the limit, for empty input and after the banner case;
            // numCheck is the stripped text.
            if(!isBillPayPaymentLimtExceeded)
                mAmountSelectionListener.onAmountSelected(numCheck);
        }
    };


	/**
	 * Forwards taps on the single-row quick button to whichever quick-pad adapter the field holds,
	 * so the amount is applied as a tapped quick-pad cell would apply it.
	 */
	private OnClickListener eBillQuickButtonClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			mAmountFragmentQuickPadAdapter.mOnClickListener.onClick(v);
			
		}
    };

    /**
     * Creates a new instance of AmountFragment Creates a new Bundle object which
     * is a generic container for storing a variety of data types as key value
     * pairs and set state arguments using setArguments methods.
     * 
     * @return A new instance of AmountFragment
     */
    public static AmountFragment newInstance(String lastAmount, String remaingAmountLimit, int helpTagId) {
        // Shortest overload: no quick pad, no limit help text, no title, no ebill and no last
        // payment.
        return initAmountFrgament(lastAmount, remaingAmountLimit, helpTagId, false, null, false, null, null, null);

    }
    
    /**
     * Adds quick-pad, limit help text, end-date and title options, without ebill or last-payment
     * buttons.
     */
    public static AmountFragment newInstance(String lastAmount, String remaingAmountLimit, int helpTagId, boolean showQuickButtonPad, String showAmountLimit, boolean endDate, String title) {
        return initAmountFrgament(lastAmount, remaingAmountLimit, helpTagId, showQuickButtonPad, showAmountLimit, endDate, title, null, null);

    }
    
    /**
     * Full overload; a non-null Ebills adds the ebill quick amounts.
     */
    public static AmountFragment newInstance(String lastAmount, String remaingAmountLimit, int helpTagId, boolean showQuickButtonPad, String showAmountLimit, boolean endDate, String title, Ebills currentEbill, String lastPaymentAmountForPayee) {
        return initAmountFrgament(lastAmount, remaingAmountLimit, helpTagId, showQuickButtonPad, showAmountLimit, endDate, title, currentEbill, lastPaymentAmountForPayee);

    }
    
    /**
     * All options travel in the argument Bundle rather than in fields, so they are still there
     * when the system recreates the fragment.
     */
    private static AmountFragment initAmountFrgament(String lastAmount, String remaingAmountLimit, int helpTagId, boolean showQuickButtonPad, String showAmountLimit, boolean endDate, String title, Ebills currentEbill, String lastPaymentAmountForPayee) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_STATE, lastAmount);
        bundle.putString(ARG_AMOUNT_LIMIT, remaingAmountLimit);
        bundle.putInt(ARG_ONCLICK_TAG, helpTagId);
        bundle.putBoolean(ARG_SHOW_QUICK_AMOUNT_BUTTON, showQuickButtonPad);
        bundle.putString(ARG_SHOW_AMOUNT_LIMIT, showAmountLimit);
        bundle.putString(ARG_SCREEN_TITLE, title);
        bundle.putBoolean(ARG_END_DATE, endDate);
        
        // Blank or whitespace-only values are left out, so the fragment reads null and shows no
        // last-payment button.
        if (lastPaymentAmountForPayee != null && !lastPaymentAmountForPayee.trim().equals("")){
            bundle.putString(ARG_LAST_PAYMENT_AMOUNT_FOR_PAYEE, lastPaymentAmountForPayee);
        }
        
        // The ebill's total amount due is stored as the current balance, next to its statement and
        // minimum amounts.
        if(currentEbill!=null){
            bundle.putString(EBILL_STATEMENT_AMOUNT, currentEbill.getStatementAmount());
            bundle.putString(EBILL_MINIMUM_AMOUNT, currentEbill.getMinAmount());
            bundle.putString(EBILL_CURRENT_BALANCE, currentEbill.getTotalAmountDue());
        }
        AmountFragment commonFragmentAmount = new AmountFragment();
        commonFragmentAmount.setArguments(bundle);
        return commonFragmentAmount;
    }

    /**
     * Component Lifecycle methods
     */

    // Component Lifecycle Method 00: onAttach
    @Override
    public void onAttach(Activity activity) {
        // If the activity lacks either interface, the error is logged and the listener left
        // unassigned stays null.
        super.onAttach(activity);
        try {
            mAmountSelectionListener = (AmountSelectionListener) activity;
            mParentActivityListener = (ParentActivityListener) activity;
        } catch (ClassCastException e) {
            LOGGER.e(getString(R.string.interfaceError));
        }
    }

    // Component Lifecycle Method 01: onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first; a saved ARG_STATE then replaces mState, so a restored fragment
        // shows the typed amount instead of the original lastAmount.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mState = bundle.getString(ARG_STATE);
            mRemainingLimit = bundle.getString(ARG_AMOUNT_LIMIT);
            mShowQuickAmountButton = bundle.getBoolean(ARG_SHOW_QUICK_AMOUNT_BUTTON);
            mShowAmountlimit = bundle.getString(ARG_SHOW_AMOUNT_LIMIT);
            mEndDate  = bundle.getBoolean(ARG_END_DATE);
            mScreenTitle  = bundle.getString(ARG_SCREEN_TITLE);
            mLastPaymentAmountForPayee = bundle.getString(ARG_LAST_PAYMENT_AMOUNT_FOR_PAYEE);
            mEBillCurrentBalance = bundle.getString(EBILL_CURRENT_BALANCE);
            mEBillStatementBalance = bundle.getString(EBILL_STATEMENT_AMOUNT);
            mEBillMinimumDue = bundle.getString(EBILL_MINIMUM_AMOUNT);
            // The title is passed to the host on every creation, including after a restore.
            mParentActivityListener.setScreenTitle(mScreenTitle);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_STATE)) {
            mState = savedInstanceState.getString(ARG_STATE);
        }
    }

    // Component Lifecycle Method 02: onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View amountInflatedView = inflater.inflate(
                R.layout.amount_layout_new, container, false);

        mGridView = (GridView) amountInflatedView
                .findViewById(R.id.app_amount_grid_number_pad);
        mTextView = (TextView) amountInflatedView
                .findViewById(R.id.app_amount_text_view_amount);

        mEBillQuickButton = (TextView) amountInflatedView.findViewById(R.id.app_fragment_amount_quick_button_single_row);
        mSingleQuickButtonLayout = (LinearLayout) amountInflatedView.findViewById(R.id.singlequickButtonLayout);
        mSingleRowStatement = (TextView) amountInflatedView.findViewById(R.id.single_row_amount_statement_message);
        // Numeric input with a decimal point.
        mTextView.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The quick-pad grid is only needed for the standard quick buttons or for ebill amounts.
        if (mShowQuickAmountButton || mEBillCurrentBalance!=null ||  mEBillMinimumDue!=null ||  mEBillStatementBalance!=null) {
            mQuickPadGridView = (GridView) amountInflatedView.findViewById(R.id.amount_grid_quick_pad);
        }
        if (mShowAmountlimit != null) {
            mTransferLimitHelpTextView = (TextView) amountInflatedView.findViewById(R.id.app_limit_check_textView);
            mTransferLimitHelpTextView.setText(mShowAmountlimit);
        }

        mDoneButton = (TypefacedButton)
                amountInflatedView.findViewById(R.id.app_deposit_prepare_button_done);
        // Done starts disabled; onActivityCreated enables it when there is a prior amount, and
        // both adapters are given the button.
        mDoneButton.setEnabled(false);
        mDoneButton.setOnClickListener(mOnClickListener);
        mExceededLimitErrorLayout = (RelativeLayout) amountInflatedView.findViewById(R.id.app_amount_error_layout);
        // isOutputUnderLimit lives on the instance, so a rebuilt view shows the banner again if
        // the last Done click was over the limit.
        if (!isOutputUnderLimit) {
            mExceededLimitErrorLayout.setVisibility(View.VISIBLE);
        } else {
            mExceededLimitErrorLayout.setVisibility(View.GONE);
        }
        mExceededLimitErrorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the banner opens a dialog through the shared RdcStatusDialog.
                RdcStatusDialog.getInstance().showDialog(20, null);	
            }
        });

        return amountInflatedView;
    }

    // Component Lifecycle Method 03: onActivityCreated
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated can run again on the same instance when its view is rebuilt, so any
        // earlier adapter is released first.
        if (mAmountAdapter != null) {
            mAmountAdapter.release();
            mAmountAdapter = null;
        }
          // Four quick amounts in each case: by default +$100, +$500, +$1,000 and +$5,000; with
          // mEndDate, +$500, +$1,000, +$2,500 and +$5,000.
          ArrayList<String> quickAmounts = new ArrayList<String>();
        quickAmounts.add(mEndDate ? "+$500" : "+$100");
        quickAmounts.add(mEndDate ? "+$1,000" : "+$500");
        quickAmounts.add(mEndDate ? "+$2,500" : "+$1,000");
        if (mEndDate) {

        }
        quickAmounts.add("+$5,000");
        mAmountAdapter = new AmountAdapter(getActivity(), mTextView,
                mDoneButton);
        // With no prior amount the display shows "$0.00" and Done stays disabled; otherwise the
        // prior amount is shown and Done is enabled.
        if (mState == null || mState.isEmpty()) {
            mTextView.setText("$0.00");
        } else {
            mTextView.setText(mState);
            mDoneButton.setEnabled(true);
        }
        mGridView.setAdapter(mAmountAdapter);
         // Standard quick pad, shown only when the caller asked for it.
         if (mShowQuickAmountButton) {
             mAmountFragmentQuickPadAdapter = new AmountFragmentQuickPadAdapter(
                     quickAmounts, getActivity(), mTextView, mDoneButton);
             mQuickPadGridView.setVisibility(View.VISIBLE);
             mQuickPadGridView.setAdapter(mAmountFragmentQuickPadAdapter);
         }

        // Builds "amount label" and splits it at the first space, e.g. "$75.00" plus the
        // last-payment label shows "$75.00" on the button and the label as the caption.
        if (mLastPaymentAmountForPayee != null && !mLastPaymentAmountForPayee.equals("")) {
            ArrayList<String> eBillQuickAmounts = new ArrayList<String>();
            eBillQuickAmounts.add(mLastPaymentAmountForPayee + " " + getString(R.string.last_payment));

            String[] values = Utilities.splitStringAtFirstWhiteSpace(eBillQuickAmounts.get(0));
            mEBillQuickButton.setText(values[0]);
            if (values.length == 2) {
                mSingleRowStatement.setVisibility(View.VISIBLE);
                mSingleRowStatement.setText(values[1]);
            }

            // A one-item adapter whose click listener the single-row button borrows.
            mAmountFragmentQuickPadAdapter = new AmountFragmentQuickPadAdapter(eBillQuickAmounts, getActivity(), mTextView, mDoneButton);
            mSingleQuickButtonLayout.setOnClickListener(eBillQuickButtonClickListener);
            mSingleQuickButtonLayout.setVisibility(View.VISIBLE);

        }
        // Runs after the last-payment branch, so when an ebill is present its adapters replace the
        // one built above.
        if (mEBillCurrentBalance!=null ||  mEBillMinimumDue!=null ||  mEBillStatementBalance!=null) {
            ArrayList<String> eBillQuickAmounts = new ArrayList<String>();

            // A current balance or minimum due equal to "$0.00" is left out; the statement balance
            // is kept whatever its value.
            if (mEBillCurrentBalance != null && !mEBillCurrentBalance.isEmpty() && !mEBillCurrentBalance.equals("$0.00")) {
                eBillQuickAmounts.add(mEBillCurrentBalance + " " + getString(R.string.billpay_current_balance));
            }
            if (mEBillMinimumDue != null && !mEBillMinimumDue.isEmpty() && !mEBillMinimumDue.equals("$0.00")) {
                eBillQuickAmounts.add(mEBillMinimumDue + " " + getString(R.string.min_amount_due));
            }
            if (mEBillStatementBalance != null && !mEBillStatementBalance.isEmpty()) {
                eBillQuickAmounts.add(mEBillStatementBalance + " " + getString(R.string.statement_balance));
            }

            // An odd count puts the first entry on the single row. With three entries, current
            // balance takes the row and the other two fill the grid; with one, only the row shows.
            if(eBillQuickAmounts.size() == 1 || eBillQuickAmounts.size() == 3) {
                String[] values = Utilities.splitStringAtFirstWhiteSpace(eBillQuickAmounts.get(0));
                mEBillQuickButton.setText(values[0]);
                if (values.length == 2) {
                    mSingleRowStatement.setVisibility(View.VISIBLE);
                    mSingleRowStatement.setText(values[1]);
                }

                mSingleQuickButtonLayout.setOnClickListener(eBillQuickButtonClickListener);
                mSingleQuickButtonLayout.setVisibility(View.VISIBLE);
                // The sublist is copied because removing element 0 from the backing list would
                // invalidate a subList view held by the adapter.
                mAmountFragmentQuickPadAdapter = new AmountFragmentQuickPadAdapter(new ArrayList<String>(eBillQuickAmounts.subList(0, 1)), getActivity(), mTextView, mDoneButton);
                eBillQuickAmounts.remove(0);
            }


            // An even count, either left over from above or present from the start, fills the
            // grid; this adapter then replaces the single-row one.
            if(eBillQuickAmounts.size() == 2 || eBillQuickAmounts.size() == 4){
                mAmountFragmentQuickPadAdapter = new AmountFragmentQuickPadAdapter(eBillQuickAmounts, getActivity(), mTextView, mDoneButton);
                mQuickPadGridView.setVisibility(View.VISIBLE);
                mQuickPadGridView.setAdapter(mAmountFragmentQuickPadAdapter);
            }
        }
        // Taps on the limit help text are sent to the host.
        if (mShowAmountlimit != null) {
            mTransferLimitHelpTextView.setVisibility(View.VISIBLE);
            mTransferLimitHelpTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAmountSelectionListener.onHelpTextClicked();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the help action in the transfer screen's menu while this fragment is showing.
        if (getActivity() != null && getActivity() instanceof TransferActivity) {
            if (((TransferActivity) getActivity()).getTransfersMenu() != null)
                ((TransferActivity) getActivity()).getTransfersMenu().findItem(R.id.action_dash_help).setVisible(false);
        }
    }

    // Component Lifecycle Method 08: onSaveInstanceState
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The displayed text is saved so that onCreate can restore the typed amount after
        // recreation.
        mState = mTextView.getText().toString();
        outState.putString(ARG_STATE, mState);
    }

    // Component Lifecycle Method 09: onDestroy
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops view references and releases the number-pad adapter once the fragment is
        // destroyed.
        mGridView = null;
        if (mAmountAdapter != null) {
            mAmountAdapter.release();
            mAmountAdapter = null;
        }
        mState = null;
        mTextView = null;
    }
    
    // Component Lifecycle Method 10: onDetach
    @Override
    public void onDetach() {
        super.onDetach();
        // The adapter flags are static and shared by every instance, so they are cleared here to
        // let the next fragment start untouched.
        isBillPayPaymentLimtExceeded = false;
        
        AmountFragmentQuickPadAdapter.quickButtonPressed = false;
        AmountFragmentQuickPadAdapter.quickButtonTouchedFirst = false;
        AmountAdapter.isNumPadTouched = false;
    }

}
