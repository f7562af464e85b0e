/*
 * Shows today's CD rates. onCreate builds a CDRatesPresenter with this fragment as its view.
 * onViewCreated binds the views with ButterKnife, keeps the Unbinder in the inherited unbinder
 * field, and asks the presenter to load rates from the products held in ProductCache. The
 * CDRatesView methods fill the RecyclerView through a CDsRatesAdapter keyed by the rate map and
 * set the info text.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.adapters.CDsRatesAdapter;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import app.cd.management.CDRatesPresenter;
import app.cd.management.CDRatesView;

import app.products.ProductCache;

import rates.CDRate;

import java.util.ArrayList;
import java.util.HashMap;

public class CDRatesFragment extends BaseFragment2 implements CDRatesView {
    @BindView(R.id.cd_rates_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.cd_rates_info)
    TextView mInfoText;
    private CDRatesPresenter presenter;

    @Override
    public void showRates(HashMap<String, ArrayList<CDRate>> rates) {
        // getContext is null once the fragment is detached, so a late call leaves the list
        // untouched instead of failing.
        if (getContext() != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(new CDsRatesAdapter(rates));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        presenter = new CDRatesPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_cd_rates, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before loadRates because the view methods that loadRates may reach write
        // to mRecyclerView and mInfoText.
        unbinder = ButterKnife.bind(this, view);
        presenter.loadRates(ProductCache.INSTANCE.getProducts());
    }

    @Override
    public void showInfoText(final String infoText) {
        mInfoText.setText(infoText);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.view_today_rate);
    }
}
