/*
 * Shows a screen explaining transfer speeds, with a link that opens an ACH transfer help page and
 * a section shown only when the wealth feature is on. Dependencies are injected in onAttach, the
 * view binding is created in onCreateView and cleared in onDestroyView, and onViewCreated wires
 * the link and sets the section's visibility. The binding is therefore only usable between
 * onCreateView and onDestroyView.
 */
package transfer2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.design.ui.base.BaseFragment;
import com.dralevan.zensario.usecases.IsWealthManagementEnabled;

import app.di3.TransferFragmentsKt;
import app.format.UrlLauncher;
import app.tracking2.AnalyticsTracker;
import ui.binding.TransferSpeedBinding;

import javax.inject.Inject;

/**
 * This class displays options explaining transaction speed.
 */
public class TransferSpeedFragment extends BaseFragment {
    /**
     * Records the screen-view event once the fragment is attached.
     */
    @Inject
    AnalyticsTracker transferService;

    @Inject
    IsWealthManagementEnabled wealthEnabledUseCase;

    private TransferSpeedBinding binding;

    /**
     * The help page path is appended to the storefront base URL, and the outer view's context
     * launches it.
     */
    private static void openAchTransferHelp(View view, View v) {
        String baseUrl = EnvironmentSettings.getStorefrontUrl();
        UrlLauncher.openHttpUrl(view.getContext(), baseUrl + "/bank/achtransfer.html");
    }

    public static TransferSpeedFragment newInstance() {
        return new TransferSpeedFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come before trackState, which reads the injected tracker.
        TransferFragmentsKt.getTransfersComponent(this).inject(this);
        transferService.trackState("Transfer Timeline Details", "Transfer Funds", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TransferSpeedBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding after the view is destroyed keeps the fragment from holding the old
        // view hierarchy.
        binding = null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lambda captures view so the help link can use its context.
        binding.transferSpeedDetailsLink.setOnClickListener(v -> openAchTransferHelp(view, v));
        // This is a set of views that are conditionally shown when wealth feature is turned on
        if (wealthEnabledUseCase.invoke()) {
            binding.transferSpeedsCommon.wealthSpeedContainer.setVisibility(View.VISIBLE);
        } else {
            binding.transferSpeedsCommon.wealthSpeedContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.transfer_speed_title);
    }
}
