/*
 * Builds the CD management screen in steps. onAttach injects the services, and onCreateView starts
 * loading the CD products. Only when that load ends without products does showCd make sure the
 * selected CD's details are loaded, and then showTabs fills the pager and the tabs. Each
 * asynchronous callback checks isAdded, and onDestroyView cancels the products load.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.adapters.CDsTabsPagerAdapter;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import javax.inject.Inject;

import account.details.AccountDetailsInteractor;
import accounts.model.AccountDetail;
import app.accounts.ProductsListener;
import app.accounts.ProductsPresenter;
import app.bank.data.ServiceError;
import app.di8.AppComponent;

/**
 * CD management screen: the CD's tabs (CDsTabsPagerAdapter: maturity and grace period, interest,
 * early withdrawal), opened on the tab its host names; its services come from the app component
 * (ManageCDsFragmentInjector).
 */
public class ManageCDsFragment extends BaseFragment2 {

    @Inject AccountDetailsInteractor cdAnalytics;
    @Inject CdDisplayHelper cdConfig;
    /**
     * Source of the selected CD that showCd reads.
     */
    @Inject ManageCdsManager cdManager;
    private ProductsPresenter products;

    @Override
    public void onAttach(Context context) {
        AppComponent component = AllyBankApplication.getComponent();
        // Injection has to happen before super.onAttach and before any field is read; without a
        // component the fragment fails at once instead of failing later on null fields.
        if (component == null) throw new IllegalStateException("AppComponent is not initialized");
        component.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manage_cds, container, false);
        // The CD products and their terms' interest options (what the interest disbursement tab offers) first, as on
        // the CD landing (LandingPresenter.loadAccounts), then the CD.
        products = new ProductsPresenter();
        // Only onNoProducts leads to the tabs; both error callbacks show an error, and the tabs
        // are never built.
        products.loadProducts(new ProductsListener() {
            @Override
            public void onNoProducts() {
                // The load can finish after the fragment was removed; isAdded stops getString and
                // requireContext from running then, since they would throw.
                if (isAdded()) showCd(view);
            }

            @Override
            public void onError(ServiceError error) {
                if (isAdded()) showError(error);
            }

            @Override
            public void onGenericError() {
                if (isAdded()) showGenericError();
            }
        });
        return view;
    }

    private void showCd(View view) {
        Account2 cd = cdManager.getSelectedAccount();
        // A null linked account is taken to mean the details are missing. Success and failure both
        // go on to the tabs, so a failed detail load still shows the screen.
        if (cd != null && cd.getLinkedAccount() == null) {
            // A CD whose details are not loaded yet (the snapshot's Manage CD task): they load first, as on the CD
            // landing (LandingPresenter.checkAccount).
            cdAnalytics.loadAccountDetails(cd, new AccountDetailsInteractor.AccountDetailsListener() {
                @Override
                public void onDetailLoaded(AccountDetail detail) {
                    if (isAdded()) showTabs(view);
                }

                @Override
                public void onDetailError(ServiceError error) {
                    if (isAdded()) showTabs(view);
                }
            });
        } else {
            showTabs(view);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending products load so no callback arrives for a view that is gone.
        products.cancel();
        super.onDestroyView();
    }

    private void showTabs(View view) {
        // The order of the titles has to match the pages of CDsTabsPagerAdapter, because tab i
        // gets title i and custom view i.
        String[] titles = {getString(R.string.cd_account_details_maturity_instructions),
                getString(R.string.cd_interest_disbursement), getString(R.string.cd_tab_early_withdrawal)};
        CDsTabsPagerAdapter adapter = new CDsTabsPagerAdapter(getChildFragmentManager(), requireContext(), titles);
        ViewPager pager = view.findViewById(R.id.manage_cds_pager);
        pager.setAdapter(adapter);
        TabLayout tabs = view.findViewById(R.id.manage_cds_tabs);
        tabs.setupWithViewPager(pager);
        for (int i = 0; i < titles.length; i++) {
            tabs.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
        Bundle args = getArguments();
        // A missing argument opens the first tab, and ViewPager clamps an index past the last page
        // to the last one.
        pager.setCurrentItem(args == null ? 0 : args.getInt(ManageCDsActivity.EXTRA_SELECTED_TAB, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the toolbar is set again whenever this screen comes back to the
        // front.
        setupToolbar();
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.manage_cds);
    }
}
