package app.transfer.amount;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dralevan.MobileBanking.R;

import app.account.support.Logger;
import app.adapter3.AmountKeypadAdapter;
import app.adapter3.QuickPadAdapter;
import app.assets.NavigationHelper;
import app.di3.TransferFragmentsKt;
import app.transfers.viewmodel2.TransferLimits;
import app.transfers.viewmodel2.TransferActivityViewModel;
import app.util3.CurrencyFormatter;
import app.util3.StringSanitizer;
import transfer.help.TransferHelpFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Amount View Fragment for obtaining the amount;
 */
public class AmountFragment extends com.dralevan.design.ui.base.BaseFragment
{
    private static final String TAG = AmountFragment.class.getSimpleName();

    // Amount Listener
    private AmountListener listener;

    // VIEW MODEL:
    private TransferAmountValidator viewModel = null;

    // ACCOUNT VIEW MODEL
    private TransferActivityViewModel accountViewModel = null;

    // ViewModel Factory
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    //Bundle Arguments
    private static final String ARG_STATE = "ArgState";

    // Amount
    private BigDecimal amount = null;

    // Adapters
    private GridView numberPadGrid;
    private GridView quickPadGrid = null;
    private TextView amountInput = null;
    private TextView viewLimitText = null;
    private AmountKeypadAdapter amountAdapter = null;
    private QuickPadAdapter quickPadAdapter = null;
    private Button doneButton;

    // Flags
    private boolean endDate = false;

    public interface AmountListener
    {
        void onAmountSelected(BigDecimal amount);
    }

    @Override
    public CharSequence getTitle()
    {
        // The title comes from the argument set by newInstance; without arguments no title is
        // shown.
        if(getArguments() != null)
        {
            return getArguments().getString("ScreenTitle");
        }
        else
        {
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Create our injection component
        TransferFragmentsKt.getTransfersComponent(this).inject(this);

        // Setup ViewModel
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TransferAmountValidator.class);

        // Scoped to the activity so the selected transfer is shared with other screens of the
        // flow.
        accountViewModel = new ViewModelProvider(requireActivity()).get(TransferActivityViewModel.class);

        // Release any adapter left from an earlier pass before building a new one bound to the
        // current views.
        if(amountAdapter != null)
        {
            // Release the adapter
            amountAdapter.release();
            amountAdapter = null;
        }

        // Build the quick pad values
        final ArrayList<String> padValues = new ArrayList<>();
        // Series end amounts get larger quick steps than a new transfer.
        if(endDate)
        {
            padValues.add("+$500");
            padValues.add("+$1,000");
            padValues.add("+$2,500");
            padValues.add("+$5,000");
        }
        else
        {
            padValues.add("+$100");
            padValues.add("+$500");
            padValues.add("+$1,000");
            padValues.add("+$5,000");
        }

        // The adapter writes into amountInput and toggles doneButton, so both must already exist
        // from onCreateView.
        amountAdapter = new AmountKeypadAdapter(getActivity(), amountInput, doneButton);

        // Show the saved amount if there is one
        if(viewModel.isPositive(amount))
        {
            // A saved positive amount is shown and can be submitted straight away.
            amountInput.setText(CurrencyFormatter.formatBigDecimal(amount));
            doneButton.setEnabled(true);
        }
        else
        {
            // Set default value
            amountInput.setText(getString(R.string.rdc_amount_zero));
        }

        // Setup the number pad
        numberPadGrid.setAdapter(amountAdapter);

        // Setup the quick pad adapter
        quickPadAdapter = new QuickPadAdapter(padValues, getActivity(), amountInput, doneButton, false);
        // The fourth value differs by mode, but the pad is always shown.
        quickPadGrid.setVisibility(View.VISIBLE);
        quickPadGrid.setAdapter(quickPadAdapter);

        viewLimitText.setOnClickListener(this::onViewLimitClicked);

    } // end onActivityCreated()

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        try
        {
            // When the host does not implement the listener this only logs, and listener stays
            // null, so a later Done tap throws.
            listener = (AmountListener) context;
        }
        catch (ClassCastException e)
        {
            Logger.e(TAG, getString(com.dralevan.R.string.interfaceError));
        }

    } // end onAttach()

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if(getArguments() != null)
        {
            // The amount comes back from a string, as newInstance stores it through toString.
            amount = CurrencyFormatter.parseBigDecimal(getArguments().getString(ARG_STATE));

            endDate = getArguments().getBoolean("EndDate");
        }

    } // end onCreate()

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.amount_layout_transfer, container, false);

        viewLimitText = view.findViewById(R.id.transfer_amount_view_limit);

        // Quick-Pad GridView
        quickPadGrid = view.findViewById(R.id.transfer_amount_quick_pad_grid);

        // Number Pad GridView
        numberPadGrid = view.findViewById(R.id.transfer_amount_number_pad_grid);

        amountInput = view.findViewById(R.id.transfer_amount_input_text);
        // Number input with a decimal flag, so cents can be typed.
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        doneButton = view.findViewById(R.id.app_deposit_prepare_button_done);
        // Stays disabled until the keypad adapters or a saved amount enable it.
        doneButton.setEnabled(false);

        doneButton.
                setOnClickListener(v -> {
                    // Send our amount to the listener
                    BigDecimal tempAmount = CurrencyFormatter.
                            parseBigDecimal(StringSanitizer.removeCurrencySymbols((amountAdapter != null) ? amountAdapter.getAmountText() : null));

                    // Validate it
                    if(validateAmount(tempAmount))
                    {
                        // Reached only after validation passes; a failed check shows its own
                        // dialog instead.
                        listener.onAmountSelected(tempAmount);
                    }
                });

        return view;

    } // end onCreateView()

    @Override
    public void onDestroy()
    {
        // These adapter flags are static and shared, so they are reset here or the next amount
        // screen would start with stale state.
        QuickPadAdapter.quickPadEdited = false;
        QuickPadAdapter.quickFillDone = false;
        AmountKeypadAdapter.overwritePending = false;

        numberPadGrid = null;

        if(amountAdapter != null)
        {
            amountAdapter.release();
            amountAdapter = null;
        }

        amount = null;
        amountInput = null;
        quickPadGrid = null;
        viewLimitText = null;
        quickPadAdapter = null;
        listener = null;
        doneButton = null;

        super.onDestroy();

    } // end onDestroy()

    @Override
    public void onDestroyView()
    {
        // Keeps the typed amount so that a recreated view in onActivityCreated can show it again.
        amount = CurrencyFormatter.parseBigDecimal(amountInput.getText().toString());

        super.onDestroyView();

    } // end onDestroyView()

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Only the field is updated; nothing is written to outState, so the amount survives only
        // while this instance does.
        amount = CurrencyFormatter.parseBigDecimal(amountInput.getText().toString());

    } // onSaveInstanceState

    private void onViewLimitClicked(View view)
    {
        openLimitsScreen();

    } // end onViewLimitClicked()

    /**
     * Get an instance of this fragment
     */
    public static AmountFragment newInstance(BigDecimal amount, boolean endDate, String screenTitle)
    {
        Bundle args = new Bundle();
        // Throws NullPointerException on a null amount; callers must pass a value.
        args.putString(ARG_STATE, amount.toString());
        args.putString("ScreenTitle", screenTitle);
        args.putBoolean("EndDate", endDate);
        AmountFragment amountFragment = new AmountFragment();
        amountFragment.setArguments(args);

        return amountFragment;

    } // end newInstance()

    private void openLimitsScreen()
    {
        // With no selected transfer the link does nothing.
        if(accountViewModel.getSelectedTransfer() != null)
        {
            boolean isInternalTransfer = accountViewModel.getSelectedTransfer().isInternalTransfer();

            TransferHelpFragment fragment = TransferHelpFragment.
                    newInstance(isInternalTransfer, accountViewModel.isLimitAcknowledged());

            NavigationHelper.showFragment(requireActivity(), fragment, true, null);
        }

    } // end openLimitsScreen()

    private void showError(String title, String message)
    {
        // Just show an error message
        showDialog(title, message, null, null, false, null, null, null, null);

    } // end showError()

    private Unit onLimitDialogConfirmed()
    {
        openLimitsScreen();

        // Returns Unit because the dialog callback is a Kotlin function.
        return Unit.INSTANCE;

    } // end onLimitDialogConfirmed()

    /**
     * Validate the amount entered:
     */
    private boolean validateAmount(BigDecimal amount)
    {
        // Needs to be a positive amount entry
        if(amount.compareTo(BigDecimal.ZERO) > 0)
        {
            // Check the transfer limits for ext. from acct
            if(accountViewModel.isExternalTransferLimited(amount))
            {
                // The same formatted limit fills both placeholders of the message.
                String transferFormatted = CurrencyFormatter.formatBigDecimal(TransferLimits.INSTANCE.getNewCustomerLimit());

                String message = String.format(getString(R.string.transfer_limit_error_new_customer), transferFormatted, transferFormatted);

                // Prompt to view the limits
                showDialog(getString(R.string.enter_new_amount), message,
                        getString(com.dralevan.R.string.ok), getString(com.dralevan.R.string.view_limits), false, null,
                        this::onLimitDialogConfirmed, null, null);

                // Stop here so the series and limit checks below never run for a limited external
                // transfer.
                return false;
            }

            // Next take into account the series limits and do numeric validation:

            // Get the last selected series start amount and the series limit
            BigDecimal startAmount = BigDecimal.ZERO;

            // Check if we're validating for series end date
            if(endDate)
            {
                // Without a selected transfer the start amount stays zero.
                if(accountViewModel.getSelectedTransfer() != null)
                {
                    // Get the start series amount
                    startAmount = accountViewModel.getSelectedTransfer().getAmount();
                }

                // Check if "equal to" or less than what was previously set by the user

                // Entered end amount cannot be the same as the start amount
                if(viewModel.isEqualAmount(startAmount, amount))
                {
                    showError(getString(R.string.transfer_end_number_error),
                            getString(R.string.transfer_end_amount_equal_errorMessage));

                    return false;
                }

                // Entered end amount cannot be less than the start amount
                if(viewModel.isBelowAmount(startAmount, amount))
                {
                    showError(getString(R.string.transfer_end_number_error),
                            getString(R.string.transfer_end_amount_less_errorMessage));

                    return false;
                }

                // Entered end amount cannot be below the minimum amount
                if(viewModel.isBelowMinimum(amount))
                {
                    showError(getString(R.string.transfer_end_number_error),
                            getString(R.string.transfer_end_minimum_amount));

                    return false;
                }

                // Entered end amount cannot be greater than the maximum amount
                if(viewModel.isAboveMaximum(amount))
                {
                    showError(getString(R.string.transfer_end_number_error),
                            getString(R.string.transfer_end_amount_exceeds_series));

                    return false;
                }
            }

            else // create a new transfer:
            {
                // Get the amount limit
                startAmount = null;
                if(accountViewModel.getSelectedTransfer() != null)
                {
                    // getAmountLimit may return null, in which case no limit check applies.
                    startAmount = accountViewModel.getSelectedTransfer().getAmountLimit();
                }

                // Entered new transfer amount cannot be equal to or above the limit
                if(startAmount != null)
                {
                    // The amount is rejected when it equals or exceeds the limit.
                    if(viewModel.isAtLeast(amount, startAmount))
                    {
                        showError(getString(R.string.transfer_amount_error_title),
                                getString(R.string.transfer_amount_error_message));

                        return false;
                    }
                }
            } // end create a new transfer

            return true;
        }

        // Zero or negative amounts are rejected with no message.
        return false;

    } // end validateAmount()

} // end AmountFragment
