/*
 * Shows the profile tab: a header, a customer-information row with loading and error views, and a
 * list of settings items. SettingsHomeView supplies the items, loads data on each resume and calls
 * back through the SettingsHomeNavigator methods here to set the header, toggle views and open
 * screens. Dependencies are injected in onViewCreated before ButterKnife binds the views.
 * onDestroyView unbinds the views, disposes SettingsHomeView and clears it.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.alerts.AlertsActivity;
import com.dralevan.MobileBanking.settings.SettingsActivity;
import com.dralevan.design.ui.base.BaseFragment;

import intent.IntentHelper;

import app.assets.FragmentExtensionsKt;
import app.assets.NavigationHelper;

import app.di8.AppComponent;

import app.profile.SettingsHomeView;

import app.tracking2.AnalyticsTracker;

import app.zelle.core.ZelleDecider;
import app.zelle.core.ZelleScreen;

import java.util.ArrayList;

import javax.inject.Inject;

import app.settings.SettingsItem;
import profilelist.ProfileItemsAdapter;

import app.profile.di.ProfileComponent;

public class ProfileFragment extends BaseFragment implements ProfileItemsAdapter.Listener, SettingsHomeView.SettingsHomeNavigator {

    /**
     * Injected in onViewCreated and set to null in onDestroyView, so it is only usable while a
     * view exists.
     */
    @Inject SettingsHomeView settingsHomeView;
    @Inject ZelleDecider zelleDecider;

    @BindView(R.id.profile_name) TextView profileName;
    @BindView(R.id.layout_customer_info) View customerInfoView;
    @BindView(R.id.layout_customer_info_error) View customerInfoError;
    @BindView(R.id.customer_info_progressBar) ProgressBar progressBar;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    private Unbinder unbinder;

    // DI methods
    private void injectDependencies() {
        // Fails at once when the application component is missing, because onViewCreated and
        // onResume both rely on the injected settingsHomeView.
        AppComponent applicationComponent = AllyBankApplication.getComponent();
        if (applicationComponent != null) {
            // A ProfileModule built with this fragment is added to the app component, which then
            // fills the @Inject fields.
            applicationComponent.plus(new ProfileComponent.ProfileModule(this)).inject(this);
        } else {
            throw new IllegalStateException("AppComponent is not initialized");
        }
    }

    // region SettingsHomeNavigator
    @Override
    public void openAlerts() {
        startActivity(new Intent(getActivity(), AlertsActivity.class));
    }

    @Override
    public void setContentVisible(boolean visible) {
        // true shows the error layout; false hides it with GONE, so it takes no space.
        customerInfoError.setVisibility(visible?View.VISIBLE: View.GONE);
    }


    @Override
    public void openRtpScreen() {
        Intent settingsIntent = new Intent(getContext(), SettingsActivity.class);
        settingsIntent.putExtra("SHOW_FRAGMENT", "ZELLE_SETTINGS");
        startActivity(settingsIntent);
    }

    @Override
    public void showHeader(String heading) {
        profileName.setText(heading);
    }

    @Override
    public void setLoading(boolean loading) {
        // true shows the customer-info row; false hides it with GONE.
        customerInfoView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyState() {
        // Shows the progress bar, and hideProgress hides it again.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void openFragment(Fragment fragment, boolean addToStack) {
        FragmentExtensionsKt.addFragment(this, fragment, addToStack);
    }

    @Override
    public void showErrorDialog(ZelleScreen zelleScreen) {
        // ZelleDecider builds the intent for the given screen; requireContext throws if the
        // fragment is not attached.
        startActivity(zelleDecider.createIntent(zelleScreen, requireContext()));
    }

    @Override
    public void hideProgress() { progressBar.setVisibility(View.GONE); }

    @Override
    public void onItemClicked(String tag) {
        // The "Login" tag opens the login flow here when an intent is available, and every other
        // tag goes to SettingsHomeView. tag must not be null, since equals is called on it.
        if(tag.equals("Login")) {
            Intent loginIntent = IntentHelper.instance.createLoginIntent();
            if (loginIntent != null) {
                startActivity(loginIntent);
            }
        } else {
            settingsHomeView.onSettingSelected(tag);
        }
    }
    // endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public String getTitle() {
        return getString(R.string.profile_page_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs here rather than in onCreate, so a view recreated after onDestroyView,
        // which nulls settingsHomeView, gets a fresh one before it is used below and in onResume.
        injectDependencies();

        unbinder = ButterKnife.bind(this, view);

        // The item list is read once per view, and the adapter reports clicks back through
        // onItemClicked.
        ArrayList<SettingsItem> profileItems = settingsHomeView.getSettingItems();
        ProfileItemsAdapter adapter = new ProfileItemsAdapter(profileItems, this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }

    @OnClick(R.id.layout_customer_info)
    public void onCustomerInfoClicked() {
        // Adds CustomerInfoFragment on the back stack, then records the action.
        openFragment(new CustomerInfoFragment(), true);
        AnalyticsTracker.getInstance().trackAction("Profile", "Customer Information");

    }

    @OnClick(R.id.customer_info_retry)
    public void onCustomerInfoRetry() {
        // Retry reloads the settings through the same call that onResume makes.
        settingsHomeView.loadSettings();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbinder is null if onViewCreated never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (settingsHomeView != null) {
            settingsHomeView.dispose();
        }
        // Cleared so that nothing calls the disposed SettingsHomeView; the next onViewCreated
        // injects a new one.
        settingsHomeView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tab of the dashboard: its toolbar has no up arrow (which the snapshot would keep after it).
        NavigationHelper.disableUpNavigation(getActivity());
        // Its toolbar names the tab while it shows (the dashboard's other tabs keep the app's name).
        if (!isHidden()) {
            NavigationHelper.setToolbarTitle(getActivity(), getTitle());
        }
        // Loads again on every resume, not just the first, so the data is fetched each time the
        // tab comes back.
        settingsHomeView.loadSettings();
        AnalyticsTracker.getInstance().trackState("Profile", "Tab", null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden tab restores the app name, and the visible tab shows its own title.
        NavigationHelper.setToolbarTitle(getActivity(), hidden ? getString(R.string.app_name) : getTitle());
    }
}
