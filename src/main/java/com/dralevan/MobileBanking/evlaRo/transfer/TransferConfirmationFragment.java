/*
 * Shows the result of a completed transfer. onCreate builds a presenter that is given this
 * fragment as its callbacks, and onCreateView reads the transfer selection, request id and server
 * time from the arguments and hands them to that presenter. The show and notice methods here are
 * those callbacks, and each writes into the view binding. The make-another-transfer button clears
 * the shared account store lists and opens the transfer direction sheet. onDestroy releases the
 * binding, the presenter and the transfer details.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.transfer.adapter.ConfirmationAdapter;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestLinearLayoutMgr;

import app.invest.transfer.TransferDirection;
import app.invest.transfer.TransferDirectionListener;
import app.invest.transfer.TransferDirectionSheet;
import app.invest.transfer2.TransferConfirmationPresenter;
import app.invest.transfer2.TransferConfirmationView;
import app.support.ViewStyler;
import app.tracking2.AnalyticsTracker;
import app.transfer3.AccountStore;
import banking.payment.action.PaymentAction;
import app.util3.StringUtils;
import transfer.selection.ConfirmationRow;
import transfer.selection.TransferSelection;
import ui.binding.InvestTransferConfirmationBinding;

import java.util.List;

import javax.inject.Inject;

import billpay.BillPayService;

public class TransferConfirmationFragment extends EvlaRoBaseFragment implements TransferConfirmationView.TransferConfirmationCallbacks {
    /**
     * Declared as the view contract but holds the TransferConfirmationPresenter built in onCreate;
     * onDestroy clears it and drops the reference.
     */
    private TransferConfirmationView presenter;

    private TransferSelection transferDetails;

    /**
     * Read from the arguments; showFootnote checks whether it is null or empty to choose between
     * the confirmation number and N/A text.
     */
    private String requestId;

    private InvestTransferConfirmationBinding binding;

    /**
     * Set by component injection in onCreate or through TransferConfirmationFragmentInjector;
     * onCreate skips payment action tracking while it is null.
     */
    @Inject
    BillPayService tracker;

    @Override
    public void showRoboPortfolioNotice() {
        StringBuilder confirmNotice = new StringBuilder();
        confirmNotice.append(getString(R.string.transfer_confirmation_notice));
        binding.confirmationMessage.setText(confirmNotice);
        binding.confirmationMessage.setVisibility(View.VISIBLE);
    }

    void showCancelDialog() {
        AccountStore.getInstance().clearLists();
        // Casts the host activity to TransferDirectionListener, so hosting this fragment in any
        // other activity throws ClassCastException when the button is tapped.
        TransferDirectionSheet transferDirectionSelector = TransferDirectionSheet.newInstance((TransferDirectionListener) requireActivity(), ViewStyler.isCustomThemeEnabled());
        transferDirectionSelector.show(getParentFragmentManager(), transferDirectionSelector.getTag());
    }

    @Override
    public void showPendingTransferNotice() {
        binding.confirmationMessage.setVisibility(View.VISIBLE);
        binding.confirmationText.setText(R.string.transfer_header_self_directed);
    }
    @Override
    public void showWealthNotice(TransferDirection transferDirection) {
        binding.confirmationMessage.setText(getString(R.string.transfer_confirmation_notice));
        binding.confirmationMessage.setContentDescription(getString(R.string.transfer_confirmation_notice_content_description));
        binding.confirmationMessage.setVisibility(View.VISIBLE);
        // The additional message is made visible only for withdrawals; for other directions its
        // visibility is left as it was.
        if(transferDirection.isWithdraw()){
            binding.additionalConfirmationMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AllyBankApplication.getComponent().inject(this);
        // Must exist before onCreateView runs, since that method calls showConfirmation on it.
        presenter = new TransferConfirmationPresenter(this, getResources());
        AnalyticsTracker.getInstance().trackState("Confirmation", "Invest", "Transfer Funds");
        if (tracker != null) {
            tracker.setAction(PaymentAction.InvestTransferAction.INSTANCE);
            tracker.trackAction(PaymentAction.InvestTransferAction.INSTANCE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = InvestTransferConfirmationBinding.inflate(inflater, container, false);
        binding.makeAnotherTransfer.setOnClickListener(view -> showCancelDialog());

        // Stays empty when there are no arguments; the two fields then keep their current values,
        // which are null on first creation.
        String serverTime = "";
        // Unbundle the extras
        Bundle bundle = getArguments();
        if (bundle != null) {
            transferDetails = bundle.getParcelable("TRANSFER_DETAILS");
            requestId = bundle.getString("TRANSFER_REQUEST_ID");
            serverTime = bundle.getString("TRANSFER_SERVER_TIME");
        }

        // Runs after inflation because the callbacks it may reach write into binding views.
        presenter.showConfirmation(transferDetails, requestId, serverTime);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;

        if(presenter != null) {
            presenter.clear();
            presenter = null;
        }

        transferDetails = null;
    }

    @Override
    public void showDetails(List<ConfirmationRow> rows) {
        binding.transferConfirmationList.setLayoutManager(new InvestLinearLayoutMgr(getContext(), false));
        binding.transferConfirmationList.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        binding.transferConfirmationList.setAdapter(new ConfirmationAdapter(rows));
    }

    @Override
    public void showFootnote(String confirmationNumber) {
        // Appends rather than replaces, so any text already in the view stays as a prefix; a null
        // or empty request id shows N/A in place of the passed number.
        if(StringUtils.isNullOrEmpty(requestId)) {
            binding.confirmationNumber.append(getString(R.string.n_a));
        } else {
            binding.confirmationNumber.append(confirmationNumber);
        }
    }
}
