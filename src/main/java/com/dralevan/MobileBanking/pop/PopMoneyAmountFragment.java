/*
 * A Fragment that collects a payment amount on a number pad, with an optional quick-add pad,
 * checks that it is at least one dollar and passes it to a listener. newInstance stores the
 * starting options in the arguments, and onCreate reads them back along with any saved amount.
 * onCreateView finds the views and disables Done. onActivityCreated builds the pad adapters, which
 * receive the amount text view and the Done button, and sets the opening text. The pad adapters'
 * static touch flags are reset when the view is set up and when the fragment is destroyed, so
 * every instance shares them. setListener has to be called before Done is pressed.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.adapters.AmountAdapter;
import com.dralevan.MobileBanking.common.adapters.AmountFragmentQuickPadAdapter;
import com.dralevan.MobileBanking.pop.listeners.PopMoneyFragmentItemSelectionListener;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.TypefacedButton;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;

import java.util.ArrayList;

public class PopMoneyAmountFragment extends Fragment {

    private static String LOG_TAG = PopMoneyAmountFragment.class.getSimpleName();
    private static final AllyBankLogger LOGGER = AllyBankLogger
            .getLogger(LOG_TAG);
    /**
     * One key serves both the arguments bundle and the saved-state bundle, so onCreate can read
     * the starting amount from either.
     */
    private static final String ARGUMENT_STATE = "ArgState";

    private PopMoneyFragmentItemSelectionListener mListener;
    private GridView mGridView;
    private TypefacedButton mDoneButton;
    /**
     * This is the amount shown when the view is set up. Zero means the text shows "$0.00" and Done
     * stays disabled.
     */
    private float mState = (float) 0.0;
    private PopMoneyActivity popMoneyActivity;
    private GridView mQuickPadGridView = null;
    private TextView mTextView = null;
    private TypefacedTextView mTransferLimitHelpTextView = null;
    private AmountAdapter mAmountAdapter = null;
    private AmountFragmentQuickPadAdapter mAmountFragmentQuickPadAdapter = null;
    private boolean mShowQuickAmountButton = false;
    private String mShowAmountlimit = null;
    @Override
    public void onAttach(Activity activity) {
        // The cast means the host must be a PopMoneyActivity, or attaching throws
        // ClassCastException.
        popMoneyActivity = (PopMoneyActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is shown again, it reports its index to the activity and rebuilds the
        // options menu.
        if (!hidden && popMoneyActivity != null)
        {
            popMoneyActivity.setCurrentFragmentIndex(2);
            popMoneyActivity.supportInvalidateOptionsMenu();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Builds a fragment with no quick pad and no limit message.
     */
    public static PopMoneyAmountFragment newInstance(float lastAmount, String remaingAmountLimit,int helpTagId,String title) {

        PopMoneyAmountFragment commonFragmentAmount = initAmountFrgament(lastAmount,remaingAmountLimit,helpTagId,false,null,false,"");
        return commonFragmentAmount;

    }
    /**
     * Builds a fragment with the quick pad and the limit text set by the caller.
     */
    public static PopMoneyAmountFragment newInstance(float lastAmount, String remaingAmountLimit,int helpTagId,boolean showQuickButtonPad,String showAmountLimit,boolean endDate,String title) {

        PopMoneyAmountFragment commonFragmentAmount = initAmountFrgament(lastAmount,remaingAmountLimit,helpTagId,showQuickButtonPad,showAmountLimit,endDate,title);
        return commonFragmentAmount;

    }

    /**
     * Only the starting amount, the quick-pad flag and the limit text go into the arguments
     * bundle; the amount typed since is saved in onSaveInstanceState and restored in onCreate.
     */
    private static PopMoneyAmountFragment initAmountFrgament(float lastAmount, String remaingAmountLimit,int  helpTagId,boolean showQuickButtonPad,String showAmountLimit,boolean endDate,String title)
    {
        Bundle bundle = new Bundle();
        bundle.putFloat(ARGUMENT_STATE, lastAmount);
        bundle.putBoolean("ShowQuickAmountButton",showQuickButtonPad);
        bundle.putString("ShowAmountLimit", showAmountLimit);
        PopMoneyAmountFragment commonFragmentAmount = new PopMoneyAmountFragment();
        commonFragmentAmount.setArguments(bundle);

        return commonFragmentAmount;
    }
    public PopMoneyAmountFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getFloat returns 0 for a missing key, which means "no starting amount".
            mState = bundle.getFloat(ARGUMENT_STATE);
            mShowQuickAmountButton = bundle.getBoolean("ShowQuickAmountButton");
            mShowAmountlimit = bundle.getString("ShowAmountLimit");
            }
        // A saved amount overrides the argument amount, so a recreated screen keeps what was typed
        // rather than the original value.
        if (savedInstanceState != null && savedInstanceState.containsKey(ARGUMENT_STATE)) {
            mState = savedInstanceState.getFloat(ARGUMENT_STATE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View amountInflatedView = inflater.inflate(R.layout.amount_layout,
                container, false);
        mGridView = (GridView) amountInflatedView
                .findViewById(R.id.app_amount_grid_number_pad);
        mTextView = (TextView) amountInflatedView
                .findViewById(R.id.app_amount_text_view_amount);
        mTransferLimitHelpTextView = (TypefacedTextView) amountInflatedView.findViewById(R.id.app_limit_check_textView);
        mTextView.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The quick-pad grid is looked up only when enabled. Otherwise it stays null, and
        // onActivityCreated uses it only under the same flag.
        if (mShowQuickAmountButton) {
            mQuickPadGridView = (GridView) amountInflatedView.findViewById(R.id.amount_grid_quick_pad);
        }
        mDoneButton = (TypefacedButton) amountInflatedView
                .findViewById(R.id.app_deposit_prepare_button_done);
        // Done starts disabled. onActivityCreated enables it only for a nonzero starting amount.
        mDoneButton.setEnabled(false);
        mDoneButton.setOnClickListener(mOnClickListener);
        return amountInflatedView;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        	
        	String output = null;

            if (mAmountAdapter != null) {
            	output = mAmountAdapter.getOutput();
            }
            // If the output holds the currency prefix string, every '$' and ',' is stripped. For
            // example, "$1,250.00" becomes "1250.00" and parses to 1250.0.
            if (output.contains(getString(R.string.dollar_amount_prefix))) {
				output = output.replaceAll("[$,]", "");
            }
            // Amounts under 1.0, such as "0.50", show a dialog and the listener is not called.
            if(Float.parseFloat(output)<1.0){
				AppManager
                        .displayInformationDialog(
                                "Amount Invalid",
                                "The minimum amount entered should be $1.00.",
                                null, false, getActivity());
            }else {
                Log.d("CommonLibrary", "amount selected us " + output);
                // The listener gets the cleaned string, not a float.
                mListener.onAmountSelected(output);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any adapter left from an earlier view is released before a new one is bound to the
        // current views.
        if (mAmountAdapter != null) {
            mAmountAdapter.release();
            mAmountAdapter = null;
        }
        // These labels become the quick-pad buttons and are handed to
        // AmountFragmentQuickPadAdapter.
        ArrayList<String> quickAmounts = new ArrayList<String>();
        quickAmounts.add("+$50");
        quickAmounts.add("+$100");
        quickAmounts.add("+$250");
        quickAmounts.add("+$1,000");

        mAmountAdapter = new AmountAdapter(getActivity(), mTextView, mDoneButton);
        // For example, mState 25.5 turns into "25.5" and goes through
        // Utilities.getFormattedCurrency. Done is enabled because a usable amount is already
        // present.
        if (mState != 0) {
            String formattedAmount = Utilities.getFormattedCurrency(String.valueOf(mState));
            mTextView.setText(formattedAmount);
            mDoneButton.setEnabled(true);
        }else
        {
        	mTextView.setText("$0.00");
        }
        mGridView.setAdapter(mAmountAdapter);
        if (mShowQuickAmountButton) {
            mAmountFragmentQuickPadAdapter = new AmountFragmentQuickPadAdapter(quickAmounts,
                    getActivity(), mTextView,mDoneButton);
            mQuickPadGridView.setAdapter(mAmountFragmentQuickPadAdapter);
        }
        // The limit text shows only when one was supplied. Tapping it starts a progress dialog and
        // asks the activity to show the limits for the current payment's source account.
        if (mShowAmountlimit != null) {
        	mTransferLimitHelpTextView.setVisibility(View.VISIBLE);
        	mTransferLimitHelpTextView.setText(mShowAmountlimit);
        	mTransferLimitHelpTextView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popMoneyActivity.startProgressDialog(false);
					popMoneyActivity.presentPopLimitsFragment(popMoneyActivity.getCurrentPayment().getFromPopAccount());					
				}
			});
        }
        // These flags are static and shared by all instances. They are cleared so a new view
        // starts with no pad interaction recorded.
        AmountFragmentQuickPadAdapter.quickButtonPressed = false;
        AmountFragmentQuickPadAdapter.quickButtonTouchedFirst = false;
        AmountAdapter.isNumPadTouched = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the shown text back into mState. Any parse failure saves 0, so the restored screen
        // shows "$0.00".
        try {
            mState = Float.parseFloat(Utilities.formatForFloatParsingCurrency(mTextView.getText()
                    .toString()));
        } catch (Exception e) {
            mState = 0;
        }
        outState.putFloat(ARGUMENT_STATE, mState);
    }

    @Override
    public void onDestroy() {
        // Drops view references, releases the adapter, and resets the amount and the shared static
        // flags so a later instance starts clean.
        super.onDestroy();
        mGridView = null;
        if (mAmountAdapter != null) {
            mAmountAdapter.release();
            mAmountAdapter = null;
        }
        mState = 0;
        mTextView = null;
        AmountFragmentQuickPadAdapter.quickButtonPressed = false;
        AmountFragmentQuickPadAdapter.quickButtonTouchedFirst = false;
        AmountAdapter.isNumPadTouched = false;
    }

    public PopMoneyFragmentItemSelectionListener getListener() {
        return mListener;
    }

    public void setListener(PopMoneyFragmentItemSelectionListener listener) {
        this.mListener = listener;
    }

}
