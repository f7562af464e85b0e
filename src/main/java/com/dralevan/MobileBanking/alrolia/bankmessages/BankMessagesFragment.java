/*
 * Loads bank message data through a view model and then shows an optional banner and two message
 * tabs with spoken tab names. onCreate builds the view model from the injected factory,
 * onViewCreated binds the views and adds the tab listener, and onActivityCreated starts observing
 * messages, so all three are in place before handleResource runs. Each resource switches the
 * progress bar; a failure becomes a service error, and a success shows or hides the banner and
 * then builds the tabs. Tab changes rewrite each tab's content description, announce the newly
 * selected tab and track it for analytics.
 */
package com.dralevan.MobileBanking.alrolia.bankmessages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.MobileBanking.alrolia.adapters.TabsPagerAdapter;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;
import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import app.account.support.Logger;
import app.result.Failure;
import app.result.Resource;
import app.result.Success;
import app.alrolia.factory.BankMessagesViewModel;
import app.tracking2.AnalyticsTracker;
import app.wrapper.DelegateWrapper;
import teasers.BannerData;
import app.bank.data.ServiceException;
import app.bank.data.ServiceError;

public class BankMessagesFragment extends BaseFragment2 {

    @BindView(R.id.banner_layout)
    View bannerLayout;

    @BindView(R.id.teaser)
    BaseTeaserView<BannerData> bannerTeaserView;

    @BindView(R.id.sliding_tabs)
    TabLayout mTabLayout;

    @BindView(R.id.tabs_viewpager)
    ViewPager mViewPager;

    /**
     * Set through BankMessagesFragmentInjector, and must be in place before onCreate reads it.
     */
    @Inject
    BankMessagesViewModel.Factory viewModelFactory;

    private BankMessagesViewModel viewModel;

    /**
     * Tabs that have no custom view yet are skipped by updateTabAccessibility.
     */
    private void addTabListener(){
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabAccessibility(tab, false);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabAccessibility(tab, true);
            }

            // Reselecting a tab changes nothing and is not tracked.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected String getTitle() {
        return getString(R.string.bank_secure_messages);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tied to the view lifecycle, so updates stop when the view is destroyed and a recreated
        // view gets its own observer rather than a second one.
        viewModel.getMessages().observe(getViewLifecycleOwner(), this::handleResource);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // Scoped to this fragment through the ViewModelProvider, so the instance outlives
        // configuration changes.
        viewModel = new ViewModelProvider( this, viewModelFactory).get(BankMessagesViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_messages_bank, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored in the base class's unbinder field so the bindings can be cleared later.
        this.unbinder = ButterKnife.bind(this, view);
        addTabListener();
    }

    private void handleResource(Resource resource) {
        // Loading and pending both show the spinner; the other two branches hide it after updating
        // the screen, and a resource in none of these states leaves the screen unchanged.
        if (resource.isLoading() || resource.isPending()) {
            showProgressBar();
        } else if (resource.isFailure()) {
            showError(((Failure) resource).getThrowable());
            hideProgressBar();
        } else if (resource.isSuccess()) {
            // The success payload must be a DelegateWrapper holding BannerData; any other type
            // fails the cast.
            showBanner((DelegateWrapper) ((Success) resource).getData());
            hideProgressBar();
        }
    }

    private void showError(Throwable throwable) {
        Logger.logError(this, throwable.getMessage(), throwable);
        if (throwable instanceof ServiceException) {
            ServiceException exception = (ServiceException)throwable;
            // A ServiceException passes on its own ServiceError, and any other throwable becomes
            // the generic error; both calls go to the overload that takes a ServiceError.
            showError(exception.getError());
        } else {
            showError(ServiceError.genericError());
        }
    }

    private void showBanner(DelegateWrapper bannerData) {
        BannerData data = bannerData.getDelegate();
        if (data != null) {
            bannerTeaserView.bind(data);
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            // With no banner data the banner layout is gone, yet the tabs are still built below.
            bannerLayout.setVisibility(View.GONE);
        }
        // Runs on every success, so each new result installs a fresh adapter and fresh tab views.
        setupTabs();
    }

    public void setupTabs() {
        final String[] titles = getResources().getStringArray(R.array.secure_messages_tab_array);
        // The child fragment manager makes the tab fragments belong to this fragment.
        TabsPagerAdapter mPagerAdapter = new TabsPagerAdapter(getChildFragmentManager(), getContext(), titles);
        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views have to be
        // set after it.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                View customTabView = mPagerAdapter.createTabView(i);
                tab.setCustomView(customTabView);
            }
        }
    }

    /**
     * A null tab or a tab without a custom view is ignored.
     */
    private void updateTabAccessibility(TabLayout.Tab tab, boolean announceTab) {
        if (tab != null && tab.getCustomView() != null) {
            View tabView = tab.getCustomView();
            TextView textView = tabView.findViewById(R.id.custom_tab_text);
            if (announceTab) {
                announceSelectedTab(textView);
            } else {
                describeUnselectedTab(textView);
            }
        }
    }

    private void announceSelectedTab(TextView selectedTabText) {
        if (selectedTabText != null && getContext() != null) {
            selectedTabText.setContentDescription(String.format(getString(R.string.tab_name_selected), selectedTabText.getText()));
            // Speaks the description set just above.
            mViewPager.announceForAccessibility(selectedTabText.getContentDescription());
        }
        // Tracked even when the text view or context is missing, using the selected position
        // rather than the tab passed in.
        trackTab(mTabLayout.getSelectedTabPosition());
    }

    private void describeUnselectedTab(TextView unselectedTabText) {
        if (unselectedTabText != null && getContext() != null) {
            unselectedTabText.setContentDescription(String.format(getString(R.string.tab_name), unselectedTabText.getText()));
        }
    }
    private void trackTab(int position) {
        // Position 0 tracks "Inbox", 1 tracks "Sent Messages", and any other position sends
        // nothing.
        if(position != 0){
            if (position == 1) {
                AnalyticsTracker.getInstance().trackActionOnPage("Bank Account Messages",  "Secure Messages", "", "Sent Messages");
            }
        } else {
            AnalyticsTracker.getInstance().trackActionOnPage("Bank Account Messages", "Secure Messages", "", "Inbox");
        }
    }
}
