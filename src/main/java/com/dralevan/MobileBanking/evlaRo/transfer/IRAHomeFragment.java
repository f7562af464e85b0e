/*
 * Shows a message and a list of three actions for the IRA account passed in the arguments.
 * onCreate reads the account and builds an IraDistributionPresenter around this fragment.
 * onCreateView binds the views and asks the presenter for the distribution message, which is
 * delivered through showMessage. showMessage fills the text and only then sets up the list, whose
 * row taps go to the host TransferActivity. onDestroy unbinds the views and clears the presenter.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import app.invest.account.InvestmentAccountInfo;
import app.invest.transfer2.IraDistributionPresenter;
import app.invest.transfer2.IraDistributionView;
import app.tracking2.AnalyticsTracker;

public class IRAHomeFragment extends Fragment implements IraDistributionView.IraMessageCallbacks
{
    private Unbinder unbinder;
    private IraDistributionView presenter;

    private InvestmentAccountInfo iraAccount;

    @BindView(R.id.ira_distribution_text)
    TextView textView;

    @BindView(R.id.ira_distribution_list)
    ListView listView;

    private void setupListView()
    {
        // Each string of R.array.ira_distribution_list becomes one row and is shown in the view
        // with id value inside the row layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(),
                R.layout.trade_stocks_values_selector_child_view,
                R.id.value,
                getResources().getStringArray(R.array.ira_distribution_list));

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this::onListItemClick);
    }

    // Positions follow the entries of R.array.ira_distribution_list.
    private void onListItemClick(AdapterView adapterView, View view, int position, long rowId)
    {
        // Requires the host to be a TransferActivity. For example, a tap on the third row gives
        // position 2 and calls showIraImportantInfo; any position above 2 does nothing.
        TransferActivity activity = (TransferActivity) requireActivity();

        switch (position)
        {
            case 0:
                activity.openPdf();
                break;

            case 1:
                activity.showIraHowToReturn();
                break;

            case 2:
                activity.showIraImportantInfo();
                break;
        }
    }

    @Override
    public void showMessage(String text)
    {
        textView.setText(text);
        // Writes into bound views, so it only works while the view is bound; each call also builds
        // a new adapter for the list.
        setupListView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null)
        {
            // Null when the bundle has no entry under this key, and the presenter receives the
            // value as it is.
            iraAccount =
                    (InvestmentAccountInfo) args.getSerializable("SELECTED_IRA_ACCOUNT");
        }

        presenter = new IraDistributionPresenter(this, iraAccount);

        AnalyticsTracker.getInstance().trackState("IRA Distribution Form Return", "Invest", "Transfer Funds");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_invest_transfer_ira_home, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Must follow the bind call, since the message is written into textView.
        presenter.showDistributionMessage();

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

        iraAccount = null;

        if (presenter != null)
        {
            presenter.clear();

            presenter = null;
        }
    }
}
