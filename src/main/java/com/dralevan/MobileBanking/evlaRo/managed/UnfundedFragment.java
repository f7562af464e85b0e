/*
 * Shows a fund-account button or a pending banner depending on the managed account's funding
 * status, and tells its host whether the account counts as funded. The status is read from the
 * shared InvestState singleton. onCreateView either asks a SubChartPresenter to load it or, for
 * the cached variant, uses what InvestState already holds. Loaded funding details are written back
 * into InvestState; updateButtonState then sets the button, banner and host busy flag, and the
 * listener gets onFundedChanged. The button starts a transfer into the account.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import app.account.support.Logger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferActivity;

import app.amount.InvestMenuView;
import app.amount.SubChartPresenter;
import app.amount.ViewCallbacks;
import app.invest.InvestState;
import app.invest.transfer.TransferDirection;
import funding.FundingData;
import funding.FundingStatus;

public class UnfundedFragment extends EvlaRoBaseFragment implements ViewCallbacks {
    private Unbinder unbinder;
    private SubChartPresenter presenter;
    @BindView(R.id.button_fund_account)
    Button mButtonFundAccount;
    /**
     * When true, no load is requested and the status already in InvestState is used.
     */
    private boolean cachedVersion;
    /**
     * Enables the pending banner, which appears only in the overview placement.
     */
    private boolean isOverview;
    private UnfundedFragmentListener listener;

    private FundingStatus getFundingStatus() {
        // Missing options data or missing funding details count as UNFUNDED.
        return (InvestState.getInstance().getOptionsData() == null || InvestState.getInstance().getOptionsData().getFundingDetails() == null) ? FundingStatus.UNFUNDED : InvestState.getInstance().getOptionsData().getFundingDetails().status;
    }

    private void hideFundButton() {
        mButtonFundAccount.setVisibility(View.GONE);
    }

    private boolean hasFundingHost() {
        // The busy flag is set only on a host that is an InvestMenuView.
        return getActivity() instanceof InvestMenuView;
    }

    public static UnfundedFragment newInstance(boolean cachedVersion, boolean isOverview) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("GET_CACHED_VERSION", cachedVersion);
        bundle.putBoolean("IS_OVERVIEW", isOverview);
        UnfundedFragment unfundedFragment = new UnfundedFragment();
        unfundedFragment.setArguments(bundle);
        return unfundedFragment;
    }

    private void refreshFundingState() {
        updateButtonState();
        UnfundedFragmentListener unfundedFragmentListener = listener;
        if (unfundedFragmentListener != null) {
            // PENDING counts as funded here, since only UNFUNDED yields false.
            unfundedFragmentListener.onFundedChanged(getFundingStatus() != FundingStatus.UNFUNDED);
        }
    }

    private void loadFundingStatus() {
        SubChartPresenter subChartPresenter = presenter;
        if (subChartPresenter != null) {
            // Nothing is loaded once the presenter has been released in onDestroy.
            subChartPresenter.loadData(subChartPresenter.getAccountNumber());
        }
    }

    private void updateButtonState() {
        // FUNDED hides the button and marks the host busy. PENDING on the overview shows the
        // pending banner, and replace keeps a single banner across repeated calls. UNFUNDED fades
        // the button in. PENDING elsewhere leaves the button as it was, hidden since onCreateView.
        if (getFundingStatus() == FundingStatus.FUNDED) {
            mButtonFundAccount.setVisibility(View.GONE);
            if (hasFundingHost()) {
                ((InvestMenuView) getActivity()).setBusy(true);
            }
        } else {
            if (getFundingStatus() == FundingStatus.PENDING && isOverview) {
                getChildFragmentManager().beginTransaction().replace(R.id.invest_mp_unfunded_banner_container, PendingBannerFragment.newInstance(), PendingBannerFragment.getFragmentTag()).commit();
            } else if (getFundingStatus() == FundingStatus.UNFUNDED) {
                // Alpha is reset to 0 first so the 750 ms fade always starts from invisible;
                // setListener(null) drops any listener left on the view's animator.
                mButtonFundAccount.setAlpha(0.0f);
                mButtonFundAccount.setVisibility(View.VISIBLE);
                mButtonFundAccount.animate().alpha(1.0f).setDuration(750L).setListener(null);
            }
            // Busy is true for PENDING and false for UNFUNDED.
            if (hasFundingHost()) {
                ((InvestMenuView) getActivity()).setBusy(getFundingStatus() != FundingStatus.UNFUNDED);
            }
        }
    }

    @Override
    public void onDataLoaded(String data) {
        // Re-reads the status already held in InvestState.
        refreshFundingState();
    }

    public void onFundingError(String error) {
        // getString throws when the fragment is not attached, so that failure is logged and the
        // listener is still told the retrieval failed.
        try {
            showErrorDialog(getString(R.string.warn_title), getString(R.string.mp_accout_failed_to_retrieve));
        } catch (Exception e) {
            Logger.e("TAG_UNFUNDED_FRAGMENT", e.getLocalizedMessage());
        }
        UnfundedFragmentListener unfundedFragmentListener = this.listener;
        if (unfundedFragmentListener != null) {
            unfundedFragmentListener.onRetrieveFailed();
        }
    }

    @Override
    public void onChartDataLoaded(FundingData fundingDetails) {
        // The details are stored in the shared state first, so getFundingStatus below sees them.
        InvestState.getInstance().getOptionsData().setFundingDetails(fundingDetails);
        UnfundedFragmentListener unfundedFragmentListener = listener;
        if (unfundedFragmentListener != null) {
            unfundedFragmentListener.onFundedChanged(getFundingStatus() != FundingStatus.UNFUNDED);
        }
        updateButtonState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 98 is the request code sent by the fund button.
        if (requestCode == 98 && resultCode == Activity.RESULT_OK) {
            // Re-reads the status from InvestState and updates the button.
            updateButtonState();
        }
    }

    @OnClick(R.id.button_fund_account)
    public void onClickFundAccountBtn(View view) {
        Intent intent = new Intent(getContext(), TransferActivity.class);
        Bundle bundle = new Bundle();
        // Opens the transfer screen with the direction preset to money coming in.
        bundle.putSerializable("SELECTED_DIRECTION", TransferDirection.IN);
        intent.putExtras(bundle);
        getActivity().startActivityForResult(intent, 98);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            cachedVersion = arguments.getBoolean("GET_CACHED_VERSION");
            isOverview = arguments.getBoolean("IS_OVERVIEW");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invest_fragment_mp_unfunded, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The activity takes precedence over a parent fragment as listener.
        if (getActivity() instanceof UnfundedFragmentListener) {
            listener = (UnfundedFragmentListener) getActivity();
        } else if (getParentFragment() instanceof UnfundedFragmentListener) {
            listener = (UnfundedFragmentListener) getParentFragment();
        }
        // The button stays hidden until the status is known, so only an UNFUNDED result fades it
        // in.
        hideFundButton();
        // Releases a presenter left from an earlier view of this instance.
        if (presenter != null) {
            presenter.release();
        }
        presenter = new SubChartPresenter(this);
        if (!cachedVersion) {
            loadFundingStatus();
        } else {
            refreshFundingState();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the presenter and bindings and drops the listener so no references to the host
        // or views remain.
        super.onDestroy();
        SubChartPresenter subChartPresenter = presenter;
        if (subChartPresenter != null) {
            subChartPresenter.release();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        listener = null;
    }

    /**
     * Host side of this fragment: it is told whether the account counts as funded and when the
     * status could not be retrieved.
     */
    public interface UnfundedFragmentListener {
        void onFundedChanged(boolean isFunded);

        void onRetrieveFailed();
    }
}
