/*
 * Shows a settings menu with a profile entry and a contact-list entry, but first runs an
 * AuthPresenter when a refresh is pending or the shared PopManager reports missing email, mobile
 * or account info. onAttach injects the session and reads whether a refresh is needed.
 * onCreateView binds the list and creates the presenter, and onResume then either loads the menu
 * at once or shows progress and starts the presenter. The presenter gets this fragment as its
 * AuthListener, and onAuthFinished hides the progress and loads the menu. Menu taps are turned
 * into presenter calls by item id.
 */
package com.dralevan.MobileBanking.settings.rtp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.rtp.RTPActivity;
import com.dralevan.MobileBanking.settings.SettingsHostListener;
import com.dralevan.MobileBanking.settings.SettingsMenuAdapter;
import com.dralevan.zelle.ui.ZelleActivity;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import app.auth2.AuthListener;
import app.auth2.AuthPresenter;

import app.assets.DialogUtils;
import app.assets.NavigationHelper;

import app.account.support.Logger;

import app.mapping.SessionState;

import app.zelle.risk.SmsRiskStatusKt;

import app.auth3.AppSession;
import app.auth3.PopManager;

import app.tracking2.AnalyticsTracker;

import app.bank.data.ServiceError;

public class RTPSettingsFragment extends BaseFragment implements AuthListener {

    private static final String TAG = RTPSettingsFragment.class.getName();
    private SettingsHostListener listener;
    @BindView(R.id.rtp_settings_menu_list)
    ListView mSettingsMenuList;
    private AuthPresenter presenter;
    private ArrayList<Integer> menuItemIds;
    @Inject
    SessionState userSession;
    /**
     * Starts as the PopManager's supports-pop flag when the fragment attaches; while true,
     * onResume goes through the presenter instead of loading the menu directly.
     */
    private Boolean refreshNeeded;

    /**
     * Builds three parallel lists of icons, labels and ids, so list position i maps to
     * menuItemIds.get(i); a new entry needs all three appended in the same order. The adapter also
     * gets whether the session's SMS risk status is delayed or on hold.
     */
    private void loadSettingsMenu() {
        ArrayList<Drawable> icons = new ArrayList<>();
        ArrayList<String> options = new ArrayList<>();

        // 1 = profile, 2 = contact list
        menuItemIds = new ArrayList<>();

        // Throws NullPointerException if the fragment is detached, before any drawable is looked
        // up.
        Objects.requireNonNull(getActivity());
        icons.add(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.icon_profile));
        options.add(getString(R.string.settings_rtp_profile));
        menuItemIds.add(1);

        icons.add(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.icon_contacts));
        options.add(getString(R.string.settings_rtp_contact_list));
        menuItemIds.add(2);

        SettingsMenuAdapter settingsMenuAdapter = new SettingsMenuAdapter(getActivity(), icons, options, SmsRiskStatusKt.hasDelayedOrOnHold(userSession.getSmsRiskStatus()));
        mSettingsMenuList.setAdapter(settingsMenuAdapter);
    }

    /**
     * Switches on the stored id rather than the raw position, so reordering entries keeps each
     * action tied to its entry. The list has no adapter until loadSettingsMenu runs, so
     * menuItemIds is already set when a tap arrives. Unknown ids do nothing.
     */
    private void onSettingsItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (menuItemIds.get(position)) {
            case 1:
                presenter.handleCancel();
                break;
            case 2:
                // Passes the same delayed-or-on-hold check the adapter was built with, read again
                // from the session at tap time.
                presenter.handleDecision(SmsRiskStatusKt.hasDelayedOrOnHold(userSession.getSmsRiskStatus()));
                break;
            default:
                break;
        }

    }

    /**
     * Returns Unit.INSTANCE because it is passed as a function callback to the alert dialog's positive
     * button.
     */
    private Unit callUs() {
        NavigationHelper.dial(requireActivity(), EnvironmentSettings.getBankPhone());
        return Unit.INSTANCE;
    }

    @Override
    public void onAuthCancelled() {
        startActivity(ZelleActivity.createProfileIntent(getContext()));
    }

    @Override
    public void onAuthResult(ServiceError collectedError) {
        applyTheme(collectedError);
    }

    @Override
    public void onAuthFinished() {
        // Ends the progress shown in onResume before the menu is built.
        hideProgress();
        loadSettingsMenu();
    }

    @Override
    public void onAuthDenied() {
        startActivity(RTPActivity.createSettingsFlowIntent(getContext(), true));
    }

    @Override
    public void onCredentials(String sessionId, String email, boolean isSecurePop) {
        showDialog(sessionId, email, null, isSecurePop, null, null);
    }

    @Override
    public void onAuthAccepted() {
        // The positive button runs callUs, which dials the bank phone number from
        // EnvironmentSettings.
        DialogUtils.INSTANCE.showAlertDialog(requireActivity(),
                getString(R.string.zelle_access_limited_title),
                getText(R.string.zelle_access_limited_message),
                getString(R.string.call_us),
                getString(R.string.ok),
                null,
                true,
                this::callUs, null, null, null, null, null);
    }

    private void bindEvents() {
        mSettingsMenuList.setOnItemClickListener((parent, view, position, id) -> onSettingsItemClick(parent, view, position, id));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement SettingsHostListener, or this cast throws
        // ClassCastException.
        listener = (SettingsHostListener) context;
        // Fills userSession here, before onResume can reach loadSettingsMenu, which reads it.
        Objects.requireNonNull(AllyBankApplication.getComponent()).inject(this);

        PopManager active = AppSession.getInstance().getBillManager();
        refreshNeeded = active.isSupportsPop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(getActivity()).setTitle(getString(R.string.rtp_settings));
        ((BaseActivity) getActivity()).setCustomTitle(R.drawable.zelle_setting, getString(R.string.rtp_settings));

        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_rtp_settings, container, false);
        // Binding must come before bindEvents, which sets the click listener on the bound list.
        ButterKnife.bind(this, view);
        presenter = new AuthPresenter(this);
        bindEvents();
        AnalyticsTracker.getInstance().trackState("Zelle Settings", "Zelle Settings", "");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any exception thrown while checking state or starting the presenter is logged instead of
        // ending the resume.
        try {
            PopManager active = AppSession.getInstance().getBillManager();

            // Show the menu directly unless a refresh is pending or profile info is still missing
            if (!refreshNeeded && !active.isNeedsEmailInfo() && !active.isNeedsMobileInfo() && !active.isNeedsPopAccounts()) {
                loadSettingsMenu();
            } else {
                showProgress(false);
                presenter.start();
                // Cleared after one presenter run, so a later resume loads the menu directly
                // unless profile info is still missing.
                refreshNeeded = false;
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
    }
}
