/*
 * Shows a vertical, divided list of year options that YearOptionsPresenter builds from a date read
 * out of the fragment arguments. onCreate makes the presenter, reads the date and records an
 * analytics state. onCreateView binds the views, asks the presenter for the options and hands them
 * to ContributionYearAdapter along with the host TransferActivity. The view bindings are released
 * in onDestroyView, and the presenter is dropped in onDestroy.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.transfer.adapter.ContributionYearAdapter;
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.InvestLinearLayoutMgr;

import app.invest.transfer2.YearOptionsPresenter;
import app.invest.transfer2.YearOptionsProvider;
import app.tracking2.AnalyticsTracker;

public class ContributionYearFragment extends EvlaRoBaseFragment
{
    private Unbinder unbinder;
    private YearOptionsProvider presenter;
    /**
     * Read from the "FIRST_ELIGIBLE_DATE" argument; it stays 0 when there are no arguments, and
     * Bundle.getLong also returns 0 when the key is absent.
     */
    private long firstEligibleDate;

    @BindView(R.id.list_frequency)
    RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        presenter = new YearOptionsPresenter();

        Bundle args = getArguments();

        if (args != null)
        {
            firstEligibleDate = args.getLong("FIRST_ELIGIBLE_DATE");
        }

        AnalyticsTracker.getInstance().trackState("Contribution Year", "Invest", "Transfer Funds");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_invest_transfer_frequency, container, false);
        // Binding has to come first, because mRecyclerView is null until ButterKnife sets it.
        unbinder = ButterKnife.bind(this, view);

        mRecyclerView.setLayoutManager(new InvestLinearLayoutMgr(requireContext(), false));

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // The options are built again each time the view is created; the cast requires the host to
        // be a TransferActivity and throws ClassCastException otherwise.
        mRecyclerView.setAdapter(new ContributionYearAdapter(presenter.getYearOptions(firstEligibleDate), (TransferActivity) getActivity()));

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        if (unbinder != null)
        {
            unbinder.unbind();
            // Clearing the field keeps onDestroy from unbinding a second time, which would throw
            // "Bindings already cleared." in ContributionYearFragment_ViewBinding.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Null when the view was never created or was already unbound, so there is nothing to unbind.
        if (unbinder != null)
        {
            unbinder.unbind();
        }

        presenter = null;
    }
}
