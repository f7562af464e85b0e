/*
 * Runs a bill-payment amount entry screen with a number pad, optional quick-fill amounts shown as
 * a single-row button and/or a grid, and an optional limit notice, and reports the chosen amount
 * to the hosting activity. newInstance packs the inputs into fragment arguments. onCreate reads
 * them back, and a saved amount overrides the initial one. onCreateView finds the views, and
 * onActivityCreated builds the keypad and quick-pad adapters and sizes the layout. The host
 * context must extend BaseActivity and implement AmountCallbacks and ActionBarHost; the done
 * button reports through AmountCallbacks. onDestroy resets static flags held by both adapter
 * classes.
 */
package com.dralevan.MobileBanking.billpay;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.account.support.Logger;
import app.adapter3.AmountKeypadAdapter;
import app.adapter3.QuickPadAdapter;
import app.format.DeviceUtils;
import app.format.TextFormatUtils;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;

import app.util3.CurrencyFormatter;
import app.util3.StringSanitizer;

import app.di10.ActionBarHost;

import java.util.ArrayList;

import app.bank.data.EBill;

public class BillPayAmountFragment extends Fragment {
    private static final String TAG = BillPayAmountFragment.class.getSimpleName();
    /**
     * Amount text to show when the view is built. It comes from the ArgState argument, a saved
     * amount replaces it after recreation, and onSaveInstanceState rewrites it.
     */
    private String argState = null;
    private TextView amountText = null;
    private GridView quickPadGrid = null;
    private GridView numberPadGrid = null;
    private TextView limitCheckText = null;
    private LinearLayout quickPadContainer;
    private AmountKeypadAdapter keypadAdapter = null;
    private QuickPadAdapter quickAmountAdapter = null;
    private AmountCallbacks listener = null;
    /**
     * Remaining limit as passed in. The done click strips currency symbols from this field in
     * place before parsing, and passes the stripped value to onAmountExceedsLimit.
     */
    private String remainingLimit;
    private BaseActivity activity;
    /**
     * Result of the last limit comparison. It is not reset per click, so when the limit is empty
     * or parsing throws, the previous click's result (or the initial true) still decides.
     */
    private boolean withinLimit = true;
    private LinearLayout amountContainer;
    private String currentBalance;
    private String statementBalance;
    private String ebillMinimum;
    private TextView singleRowQuickButton = null;
    private LinearLayout singleQuickButtonLayout;
    private TextView statementMessage;
    private Button doneButton;
    private String lastPaymentAmount = null;
    private ActionBarHost host = null;
    private String showAmountLimit = null;
    private String screenTitle = null;
    /**
     * Set during a done click once the over-limit callback has fired, so the same click skips
     * onAmountSubmitted; it is cleared at the start of each click and in onDestroy.
     */
    private boolean overLimitHandled = false;
    /**
     * When true, over-limit amounts go to onAmountExceedsLimit instead of being submitted, and the
     * limit notice gets no click listener.
     */
    private boolean limitCheckEnabled = false;
    private final View.OnClickListener quickButtonClickListener = v -> onQuickButtonClicked(v);

    /**
     * Stores the inputs under fixed keys that onCreate reads back. The last payment amount is
     * stored only when it is not blank, and the three e-bill values only when ebillResp is
     * non-null. Otherwise those fields stay null and their quick buttons are not built.
     */
    private static BillPayAmountFragment createFragment(String argState, String remainingLimit,
                                                        int onClickTag, String showAmountLimit,
                                                        String screenTitle, EBill ebillResp,
                                                        String lastPaymentAmount) {
        Bundle args = new Bundle();
        args.putString("ArgState", argState);
        args.putString("RemainingLimit", remainingLimit);
        args.putInt("OnClickTag", onClickTag);
        args.putString("ShowAmountLimit", showAmountLimit);
        args.putString("ScreenTitle", screenTitle);
        if(lastPaymentAmount!=null && ! lastPaymentAmount.trim().equals("")){
            args.putString("LastPaymentAmountForPayee", lastPaymentAmount);
        }
        if (ebillResp != null){
            args.putString("EbillStatementAmount", ebillResp.getStatementAmount());
            args.putString("EbillMinimum", ebillResp.getAmount());
            args.putString("EbillCurrentBalance", ebillResp.getTotalAmount());
        }
        BillPayAmountFragment fragment = new BillPayAmountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forwards taps on the single-row quick button to the quick pad adapter's row listener. Every
     * path in onActivityCreated that attaches this handler also builds quickAmountAdapter.
     */
    private void onQuickButtonClicked(View v) {
        quickAmountAdapter.rowClickListener.onClick(v);
    }

    private void onLimitCheckClicked(View v) {
        listener.onLimitCheckRequested();
    }

    /**
     * Public factory; the values travel in the arguments bundle, which Android restores when it
     * recreates the fragment.
     */
    public static BillPayAmountFragment newInstance(String argState, String remainingLimit,
                                                    int onClickTag, String showAmountLimit,
                                                    String screenTitle,EBill ebillResp, String lastPaymentAmount) {
        return createFragment(argState, remainingLimit, onClickTag, showAmountLimit, screenTitle, ebillResp, lastPaymentAmount);
    }

    /**
     * Callbacks the host activity must implement; onAttach casts the context to this type.
     */
    public interface AmountCallbacks {
        void onLimitCheckRequested();

        void onAmountSubmitted(String amount);

        void onAmountExceedsLimit(String remainingLimit);
    }

    /**
     * Must be called before onActivityCreated to change the limit notice's click behaviour; the
     * done click reads the current value on every tap.
     */
    public void setLimitCheckEnabled(boolean enabled) {
        limitCheckEnabled = enabled;
    }

    /**
     * Reads the keypad amount, checks it against the remaining limit and reports either the amount
     * or an over-limit event. Example: an amount of 600.00 with a limit of 500.00 gives
     * withinLimit false. With limit checking enabled only onAmountExceedsLimit runs; with it
     * disabled, the 600.00 is still submitted.
     */
    private final View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            overLimitHandled = false;
            String amountString = null;
            if (keypadAdapter != null) {
                amountString = keypadAdapter.getAmountText();
            }
                    amountString = StringSanitizer.removeCurrencySymbols(amountString);

                    // A lone decimal point counts as no amount entered
                    if (amountString.isEmpty() || (amountString.length() == 1 && amountString.startsWith("."))) {
            } else {
                // Only a non-empty amount reaches the limit check. An empty amount or a lone point
                // skips it, leaves overLimitHandled false, and is passed to onAmountSubmitted
                // unchanged.
                try {
                    if (remainingLimit != null && remainingLimit.length() > 0) {
                        remainingLimit = StringSanitizer.removeCurrencySymbols(remainingLimit);
                        Double limitValue = CurrencyFormatter.parseDouble(remainingLimit);
                        Double amountValue = CurrencyFormatter.parseDouble(amountString);

                        withinLimit = amountValue <= limitValue;
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
                if (!withinLimit && limitCheckEnabled) {
                    overLimitHandled = true;
                    listener.onAmountExceedsLimit(remainingLimit);
                }
            }
            if (!overLimitHandled) {
                listener.onAmountSubmitted(amountString);
            }
        }
    };

    /**
     * Runs after onCreateView, so the view fields are already set. It rebuilds the keypad adapter,
     * restores the shown amount and lays out the quick amounts.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean quickRowFilled = false;
        boolean multipleBalance = false;

        // Releases any adapter left from an earlier call before a new one is bound to the current
        // amount view and done button.
        if (keypadAdapter != null) {
            keypadAdapter.release();
            keypadAdapter = null;
        }

        keypadAdapter = new AmountKeypadAdapter(
                getActivity(), amountText, doneButton);

        // A restored or passed amount is shown and enables the done button at once. Otherwise the
        // display starts at $0.00 and the button stays disabled, as set in onCreateView.
        if (argState != null && !argState.isEmpty()) {
            amountText.setText(argState);
            doneButton.setEnabled(true);
        }else
            amountText.setText("$0.00");

        numberPadGrid.setAdapter(keypadAdapter);

        // Split the space between the amount display and the quick pad by screen size
        double screenSize = DeviceUtils.getScreenDiagonalInches(getActivity());
        // At 5.2 inches or more the quick pad only wraps its content. At 4.5 inches or less the
        // amount area and the quick pad share the height 60 to 40 by weight. Sizes in between keep
        // the layout file's values.
        if (screenSize >= 5.2) {
            LinearLayout.LayoutParams amountContainerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
            quickPadContainer.setLayoutParams(amountContainerParams);
        } else if (screenSize <= 4.5 || screenSize <= 3.7) {
            LinearLayout.LayoutParams amountContainerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, 0, 0.6f);
            amountContainer.setLayoutParams(amountContainerParams);
            LinearLayout.LayoutParams quickPadParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, 0, 0.4f);
            quickPadContainer.setLayoutParams(quickPadParams);
        }

        // The grid stays hidden unless two or four titles are left for it below.
        quickPadGrid.setVisibility(View.GONE);
        // Each title is an amount, a space and a label. The whitespace split puts the first piece
        // on the button, and the second in the statement message only when there are exactly two
        // pieces.
        ArrayList<String> quickPadTitles = new ArrayList<String>();
        if (lastPaymentAmount != null && !lastPaymentAmount.equals("")) {
            quickPadTitles.add(lastPaymentAmount + " " + getString(R.string.last_payment));
            quickRowFilled = true;
            String[] handle = TextFormatUtils.splitOnWhitespace(quickPadTitles.get(0));
            singleRowQuickButton.setText(handle[0]);
            if (handle.length == 2) {
                statementMessage.setVisibility(View.VISIBLE);
                statementMessage.setText(handle[1]);
            }
        }
        // Entered when any of the three e-bill values was passed, even an empty one; a minimum due
        // of $0.00 gets no title.
        if (!(currentBalance == null && ebillMinimum == null && statementBalance == null)) {
            multipleBalance = true;
            if (!TextUtils.isEmpty(currentBalance))
                quickPadTitles.add(currentBalance + " " + getString(R.string.billpay_current_balance));
            if (!TextUtils.isEmpty(ebillMinimum) && !ebillMinimum.equals("$0.00"))
                quickPadTitles.add(ebillMinimum + " " + getString(R.string.min_amount_due));
            if (statementBalance != null && !statementBalance.isEmpty())
                quickPadTitles.add(statementBalance + " " + getString(R.string.statement_balance));
            // With an odd count the first entry goes to the single-row button, the rest to the grid
            if ((quickPadTitles.size() == 1) || (quickPadTitles.size() == 3)) {
                String[] handle = TextFormatUtils.splitOnWhitespace(quickPadTitles.get(0));
                singleRowQuickButton.setText(handle[0]);
                if (handle.length == 2) {
                    statementMessage.setVisibility(View.VISIBLE);
                    statementMessage.setText(handle[1]);
                }
                // A first title of $0.00 is still shown, but gets no click listener.
                if (handle[0] != null && !handle[0].equalsIgnoreCase("$0.00")) {
                    singleQuickButtonLayout.setOnClickListener(quickButtonClickListener);
                }
                singleQuickButtonLayout.setVisibility(View.VISIBLE);
                // With one title, the adapter gets a copy, so it keeps the entry after the removal
                // below empties the original list.
                if (quickPadTitles.size() == 1) {
                    quickAmountAdapter = new QuickPadAdapter(
                            new ArrayList<String>(quickPadTitles), getActivity(), amountText, doneButton, true);
                }
                // Example: a last payment, a current balance and a statement balance make three
                // titles; the first goes to the single-row button and the other two go to the
                // grid.
                quickPadTitles.remove(0);
            }
            // Four titles occur only with a last payment plus all three e-bill amounts, and then
            // all four go to the grid.
            if ((quickPadTitles.size() == 2) || (quickPadTitles.size() == 4)) {
                quickAmountAdapter = new QuickPadAdapter(
                        quickPadTitles, getActivity(), amountText, doneButton, true);
                quickPadGrid.setVisibility(View.VISIBLE);
                quickPadGrid.setAdapter(quickAmountAdapter);
                // Four grid entries need more room: 70 to 30 at 4.5 inches or less, 60 to 40 up to
                // 5.5 inches, and larger screens keep the earlier sizing.
                if (quickPadTitles.size() == 4) {
                    if (screenSize <= 4.5) {
                        LinearLayout.LayoutParams amountContainerParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, 0, 0.7f);
                        amountContainer.setLayoutParams(amountContainerParams);
                        LinearLayout.LayoutParams quickPadParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, 0, 0.3f);
                        quickPadContainer.setLayoutParams(quickPadParams);
                    } else if (screenSize <= 5.5) {
                        LinearLayout.LayoutParams amountContainerParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, 0, 0.6f);
                        amountContainer.setLayoutParams(amountContainerParams);
                        LinearLayout.LayoutParams quickPadParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, 0, 0.4f);
                        quickPadContainer.setLayoutParams(quickPadParams);
                    }
                }
            }
            if (quickPadTitles.size() == 1) {
                quickPadGrid.setVisibility(View.GONE);
                LinearLayoutCompat.LayoutParams singleQuktpadLayoutparam = new LinearLayoutCompat.LayoutParams(
                        LinearLayoutCompat.LayoutParams.FILL_PARENT, LinearLayoutCompat.LayoutParams.FILL_PARENT);
                singleQuickButtonLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                singleQuickButtonLayout.setLayoutParams(singleQuktpadLayoutparam);
            }
        }
        // Case of a last payment with no e-bill values: one adapter over that single title backs
        // the single-row button, and the grid stays hidden.
        if (quickRowFilled && !multipleBalance) {
            quickAmountAdapter = new QuickPadAdapter(
                    quickPadTitles, getActivity(), amountText, doneButton, true);
            singleQuickButtonLayout.setOnClickListener(quickButtonClickListener);
            singleQuickButtonLayout.setVisibility(View.VISIBLE);
        }
        // The limit notice appears whenever limit text was passed. It forwards taps to
        // onLimitCheckRequested only while limit checking is off.
        if (showAmountLimit != null) {
            limitCheckText.setVisibility(View.VISIBLE);
            if (!limitCheckEnabled) {
                limitCheckText.setOnClickListener(v -> onLimitCheckClicked(v));
            }
        }
    }

    /**
     * The context must be a BaseActivity implementing AmountCallbacks and ActionBarHost. Casts run
     * in that order, and a failed cast is only logged, leaving that field and the later ones
     * unset.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (BaseActivity) context;
            listener = (AmountCallbacks) context;
            host = (ActionBarHost) context;
        } catch (ClassCastException e) {
            Logger.e(TAG, getString(R.string.interfaceError));
        }
    }

    /**
     * Runs after onAttach, so host is set when the title is applied. A saved amount takes
     * precedence over the ArgState argument.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        Bundle args = getArguments();
        if (args != null) {
            argState = args.getString("ArgState");
            remainingLimit = args.getString("RemainingLimit");
            showAmountLimit = args.getString("ShowAmountLimit");
            screenTitle = args.getString("ScreenTitle");
            lastPaymentAmount = args.getString("LastPaymentAmountForPayee");
            currentBalance = args.getString("EbillCurrentBalance");
            statementBalance = args.getString("EbillStatementAmount");
            ebillMinimum = args.getString("EbillMinimum");
            host.setActionBarTitle(screenTitle);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("SavedAmount")) {
            argState = savedInstanceState.getString("SavedAmount");
        }
    }

    /**
     * Only finds views and wires the done button; onActivityCreated relies on these fields for the
     * adapters and quick amounts. The button starts disabled and is enabled there when an amount
     * is restored.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.amount_layout_billpay, container, false);
        amountContainer = view.findViewById(R.id.amount_container);
        quickPadContainer = view.findViewById(R.id.quick_pad_container);
        numberPadGrid = view.findViewById(R.id.app_amount_grid_number_pad);
        amountText = view.findViewById(R.id.app_amount_text_view_amount);
        singleRowQuickButton = view.findViewById(
                R.id.app_fragment_amount_quick_button_single_row);
        singleQuickButtonLayout = view.findViewById(R.id.singlequickButtonLayout);
        statementMessage = view.findViewById(R.id.single_row_amount_statement_message);
        quickPadGrid = view.findViewById(R.id.amount_grid_quick_pad);
        limitCheckText = view.findViewById(R.id.app_limit_check_textView);
        doneButton = view.findViewById(R.id.app_deposit_prepare_button_done);
        amountText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        if (showAmountLimit != null) {
            limitCheckText.setText(showAmountLimit);
        }
        doneButton.setEnabled(false);
        doneButton.setOnClickListener(doneClickListener);
        return view;
    }

    /**
     * Unbinds drawables from the view hierarchy through the activity before the view is released;
     * this is skipped when either the activity or the view is null.
     */
    @Override
    public void onDestroyView() {
        if (activity != null && getView()!=null) {
            activity.unbindDrawables(getView());
        }
        super.onDestroyView();
    }

    /**
     * The adapter flags are static, so resetting them here keeps the next amount screen from
     * inheriting them. View and adapter references are dropped so the finished fragment holds
     * none.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        host.resetActionBarTitle();
        overLimitHandled = false;
        QuickPadAdapter.quickPadEdited = false;
        QuickPadAdapter.quickFillDone = false;
        AmountKeypadAdapter.overwritePending = false;
        numberPadGrid = null;
        if (keypadAdapter != null) {
            keypadAdapter.release();
            keypadAdapter = null;
        }
        argState = null;
        amountText = null;
        quickPadContainer = null;
        amountContainer = null;
        quickPadGrid = null;
        limitCheckText = null;
        quickAmountAdapter = null;
        listener = null;
        host = null;
        doneButton = null;
        singleRowQuickButton = null;
        singleQuickButtonLayout = null;
        statementMessage = null;
        activity = null;
    }

    /**
     * Re-applies the title every time the fragment resumes, not only in onCreate; this is skipped
     * when no host or title is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity = (BaseActivity) getActivity();
        if(host!=null && screenTitle!=null)
        {
            host.setActionBarTitle(screenTitle);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the displayed amount in the argState field and in outState, so onCreate restores
        // it after recreation and onActivityCreated shows it again.
        argState = amountText.getText().toString();
        outState.putString("SavedAmount", argState);
    }


}
