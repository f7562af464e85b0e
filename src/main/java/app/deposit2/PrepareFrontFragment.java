/*
 * Shows the tutorial screen before the front of a check is captured and forwards its two controls.
 * The continue button calls the injected presenter's onProceed, and the skip switch records an
 * analytics action. The layout binding lives from onCreateView to onDestroyView. Listeners are
 * attached in onViewCreated, once the binding exists. The presenter is injected in
 * onComponentReady through a DepositComponent built around this fragment, which also serves as the
 * presenter's DepositView.
 */
package app.deposit2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.dralevan.MobileBanking.R;

import app.tracking2.AnalyticsTracker;
import rdc.di.RdcComponent;
import rdc.di.RdcScreen;
import ui.binding.RdcFrontImageTutorialBinding;
import analytics.Analytics;

import javax.inject.Inject;

/**
 * Screen shown before capturing the front of a check for a deposit.
 */
public class PrepareFrontFragment extends RdcScreen implements DepositView {

    /**
     * Set by onComponentReady; it must be in place before the continue button is tapped.
     */
    @Inject
    DepositActions presenter;

    private RdcFrontImageTutorialBinding binding;


    private void onNextClicked(View v) {
        presenter.onProceed();
    }


    private void onSkipCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The same action is recorded whether the switch was turned on or off, because isChecked
        // is not used.
        trackSkipChoice();
    }

    private void bindEvents() {

        binding.btnContinue.setOnClickListener(v -> onNextClicked(v));

        binding.switchSkipTutorial.setOnCheckedChangeListener((buttonView, isChecked) -> onSkipCheckedChanged(buttonView, isChecked));
    }

    public static PrepareFrontFragment newInstance() {
        return new PrepareFrontFragment();
    }


    private void trackSkipChoice() {
        AnalyticsTracker.getInstance().trackActionOnPage("Prepare Check Front",
                "Make Deposits", "",
                "Skip this next time");
    }

    @Override
    protected String getTitle() {
        return getString(R.string.rdc_fragment_deposit_prepare_front_header_title);
    }

    @Override
    protected void onComponentReady(RdcComponent component) {
        // Passing this fragment to the module makes it both the injection target and the
        // DepositView that the presenter reads.
        component.createDepositComponent(new DepositComponent.DepositModule(this)).inject(this);
    }

    @Override
    public boolean isSkipNextTimeChecked() {
        // Valid only while the binding is set, between onCreateView and onDestroyView.
        return binding.switchSkipTutorial.isChecked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        setOrientation(0);

        AnalyticsTracker.getInstance().trackState("Prepare Check Front", "Make Deposits", "");
        Analytics.trackScreen("Capture Front Image");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RdcFrontImageTutorialBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view hierarchy; until the view is recreated, the
        // binding is null.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the binding used by bindEvents is already inflated.
        bindEvents();
    }

}
