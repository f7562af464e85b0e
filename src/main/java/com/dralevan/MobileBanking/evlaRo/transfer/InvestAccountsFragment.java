/*
 * Lists investment accounts for a transfer in up to four sections, each a RecyclerView inside a
 * layout whose visibility is set separately, with one shared header over the three
 * unavailable-account sections. onCreate builds an InvestAccountsPresenter from the host activity,
 * this screen and the transfer direction in the arguments. onCreateView binds the views and calls
 * presenter.refresh, and the presenter then drives the screen through the InvestAccountsScreen
 * callbacks. Only the available-accounts list receives the TransferActivity; the other lists get
 * null. Two tappable texts record an analytics action and open a PDF.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.transfer.adapter.InvestAccountsAdapter;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestLinearLayoutMgr;

import java.util.List;

import app.invest.account.InvestmentAccountInfo;
import app.invest.transfer.TransferDirection;
import app.invest.transfer2.InvestAccountsPresenter;
import app.invest.transfer2.InvestAccountsView;
import app.tracking2.AnalyticsTracker;

public class InvestAccountsFragment extends EvlaRoBaseFragment
        implements InvestAccountsView.InvestAccountsScreen
{
    private Unbinder unbinder;
    private InvestAccountsView presenter;

    @BindView(R.id.container_invest_accounts)
    LinearLayout mAccountsContainer;

    /**
     * resetAccountLists shows or hides this header based on the three sections below it.
     */
    @BindView(R.id.header_unavailable_accounts)
    TextView mUnavailableHeader;

    /**
     * setDepositAccountsVisible toggles this layout, and showDepositAccounts fills its list.
     */
    @BindView(R.id.layout_available_accounts)
    LinearLayout mAvailableLayout;

    @BindView(R.id.available_accounts)
    RecyclerView mAvailableRecyclerView;

    /**
     * setTransferAccountsVisible toggles this layout, and showTransferAccounts fills its list.
     */
    @BindView(R.id.layout_unlinked_accounts)
    LinearLayout mUnlinkedLayout;

    @BindView(R.id.unlinked_accounts)
    RecyclerView mUnlinkedRecyclerView;

    /**
     * setWithdrawAccountsVisible toggles this layout, and showRestrictedAccounts fills its list.
     */
    @BindView(R.id.layout_restricted_accounts)
    LinearLayout mRestrictedLayout;

    @BindView(R.id.restricted_accounts)
    RecyclerView mRestrictedRecyclerView;

    @BindView(R.id.text_restricted_message)
    TextView text_restricted_message;

    /**
     * setBlockedSectionVisible toggles this layout, and showBlockedAccounts fills its list.
     */
    @BindView(R.id.layout_ineligible_accounts)
    LinearLayout mIneligibleLayout;

    @BindView(R.id.ineligible_accounts)
    RecyclerView mIneligibleRecyclerView;

    /**
     * Receives plain text from showBlockedText or a Spannable from showBlockedMessage, and
     * whichever call comes last wins.
     */
    @BindView(R.id.text_ineligible_message)
    TextView text_ineligible_message;

    /**
     * Tapping it calls onClickMailingCheck, and setDepositMode shows or hides it.
     */
    @BindView(R.id.text_mailing_check)
    TextView text_mailing_check;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // Stays NONE when there are no arguments; if arguments exist but lack the key,
        // getSerializable returns null and that null is passed to the presenter.
        TransferDirection direction = TransferDirection.NONE;

        if (args != null)
        {
            direction = (TransferDirection) args.getSerializable("SELECTED_DIRECTION");
        }

        // The presenter keeps this screen for its callbacks until detach is called in onDestroy.
        presenter = new InvestAccountsPresenter(getActivity(), this, direction);

        AnalyticsTracker.getInstance().trackState("Invest Accounts", "Invest", "Transfer Funds");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_invest_transfer_accounts, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Runs after binding so that any screen callbacks it triggers find the views already set.
        presenter.refresh();

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (unbinder != null)
        {
            unbinder.unbind();
        }

        if (presenter != null)
        {
            // The null check together with the reset below means this block runs at most once for
            // each presenter.
            presenter.detach();

            presenter = null;
        }
    }

    // The header stays visible while any of the unavailable-account sections is shown.
    @Override
    public void resetAccountLists()
    {
        // Reads the current visibility, so the header only reflects section setters called before
        // this method. For example, restricted VISIBLE with unlinked and ineligible GONE gives a
        // VISIBLE header, and all three GONE gives GONE.
        if (mUnlinkedLayout.getVisibility() == View.VISIBLE
                || mRestrictedLayout.getVisibility() == View.VISIBLE
                || mIneligibleLayout.getVisibility() == View.VISIBLE)
        {
            mUnavailableHeader.setVisibility(View.VISIBLE);
        }
        else
        {
            mUnavailableHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTransferAccountsVisible(boolean visible)
    {
        if (visible)
        {
            mUnlinkedLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mUnlinkedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDepositAccountsVisible(boolean visible)
    {
        if (visible)
        {
            mAvailableLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mAvailableLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setWithdrawAccountsVisible(boolean visible)
    {
        if (visible)
        {
            mRestrictedLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mRestrictedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDepositMode(boolean enabled)
    {
        // ButterKnife sets this field to null on unbind, so a call that arrives after unbinding
        // does nothing.
        if (text_mailing_check != null)
        {
            if (enabled)
            {
                text_mailing_check.setVisibility(View.VISIBLE);
            }
            else
            {
                text_mailing_check.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDepositAccounts(List<InvestmentAccountInfo> accounts)
    {
        // Each call sets a new layout manager and adapter; the rows receive the host activity,
        // which must be a TransferActivity or the cast throws.
        mAvailableRecyclerView.setLayoutManager(new InvestLinearLayoutMgr(getContext(), false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(),
                DividerItemDecoration.VERTICAL);
        mAvailableRecyclerView.addItemDecoration(dividerItemDecoration);
        mAvailableRecyclerView.setAdapter(new InvestAccountsAdapter(accounts,
                R.layout.invest_transfer_available_accounts_list_item,
                (TransferActivity) getActivity()));
    }

    @Override
    public void showTransferAccounts(List<InvestmentAccountInfo> accounts)
    {
        mUnlinkedRecyclerView.setLayoutManager(new InvestLinearLayoutMgr(requireContext(), false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(),
                DividerItemDecoration.VERTICAL);

        mUnlinkedRecyclerView.addItemDecoration(dividerItemDecoration);

        // A null third argument gives these rows no TransferActivity, unlike the deposit list.
        mUnlinkedRecyclerView.setAdapter(new InvestAccountsAdapter(accounts,
                R.layout.invest_transfer_unavailable_accounts_list_item,
                null));
    }

    @Override
    public void showBlockedAccounts(List<InvestmentAccountInfo> accounts)
    {
        mIneligibleRecyclerView.setLayoutManager(new InvestLinearLayoutMgr(getContext(), false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(),
                DividerItemDecoration.VERTICAL);
        mIneligibleRecyclerView.addItemDecoration(dividerItemDecoration);

        // Like the unlinked list, these rows get null instead of the activity.
        mIneligibleRecyclerView.setAdapter(new InvestAccountsAdapter(accounts,
                R.layout.invest_transfer_unavailable_accounts_list_item,
                null));
    }

    @Override
    public void showBlockedText(String text)
    {
        text_ineligible_message.setText(text);
    }

    @Override
    public void setBlockedSectionVisible(boolean visible)
    {
        if (visible)
        {
            mIneligibleLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mIneligibleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRestrictedAccounts(List<InvestmentAccountInfo> accounts)
    {
        mRestrictedRecyclerView.setLayoutManager(new InvestLinearLayoutMgr(getContext(), false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(),
                DividerItemDecoration.VERTICAL);
        mRestrictedRecyclerView.addItemDecoration(dividerItemDecoration);

        mRestrictedRecyclerView.setAdapter(new InvestAccountsAdapter(accounts,
                R.layout.invest_transfer_unavailable_accounts_list_item, null));
    }

    @Override
    public void showBlockedMessage(Spannable message)
    {
        // The movement method lets the link spans in the Spannable respond to taps, and the click
        // listener below covers taps on the text as a whole.
        text_ineligible_message.setText(message);
        text_ineligible_message.setClickable(true);
        text_ineligible_message.setMovementMethod(LinkMovementMethod.getInstance());
        // Any tap on the message goes through onIneligibleMessageClick to the base fragment's
        // handleSessionExpired.
        text_ineligible_message.setOnClickListener(this::onIneligibleMessageClick);
    }

    private void onIneligibleMessageClick(View view)
    {
        handleSessionExpired();
    }

    @Override
    public void showRestrictedMessage(Spannable message)
    {
        text_restricted_message.setText(message);
        text_restricted_message.setClickable(true);
        text_restricted_message.setMovementMethod(LinkMovementMethod.getInstance());
        // Same wiring as showBlockedMessage, applied to the restricted-accounts text.
        text_restricted_message.setOnClickListener(this::onRestrictedMessageClick);
    }

    private void onRestrictedMessageClick(View view)
    {
        handleSessionExpired();
    }

    @Override
    public void hideProgress()
    {
        // The field is null after unbind, so the container is only revealed when this runs while
        // the view is bound.
        if (mAccountsContainer != null)
        {
            mAccountsContainer.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.text_mailing_check)
    public void onClickMailingCheck()
    {
        // The action label is the string resource shown for the mailing-check option.
        AnalyticsTracker.getInstance().trackActionOnPage("Invest Accounts",
                "Invest",
                "Transfer Funds",
                getString(R.string.transfer_mailing_check));

        // openPdf belongs to the base fragment and receives the document address as its argument.
        openPdf("https://www.bank.example/resources/pdf/invest/deposit-slip.pdf");
    }

    /**
     * The binding class attaches this handler to the text_wiring_funds view and keeps no fragment
     * field for that view.
     */
    @OnClick
    public void onClickWiringFunds()
    {
        AnalyticsTracker.getInstance().trackActionOnPage("Invest Accounts",
                "Invest",
                "Transfer Funds",
                getString(R.string.transfer_wiring_funds));

        openPdf("https://www.bank.example/resources/pdf/invest/invest-wire-deposit.pdf");
    }
}
