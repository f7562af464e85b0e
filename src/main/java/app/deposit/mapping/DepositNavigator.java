/*
 * Implements DepositView by turning each view callback into one navigation step on the injected
 * host. Most calls swap in a fragment through showFragment, while others start an activity, finish
 * the host, or request the camera permission first. The host is also used as the Context for
 * intents, string lookups and the permission request. The only shared state is DepositState, whose
 * risk result is reset before each camera launch.
 */
package app.deposit.mapping;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.rdc.feature.RdcActivity;
import com.dralevan.MobileBanking.rdc.feature.captureimage.CaptureCheckImageActivity;
import com.dralevan.MobileBanking.transfers.ui.TransferActivity;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

import accounts.listitems.AccountListState;
import accounts2.AccountsSelectionFragment;
import app.banking.ui.HelpFragment;
import app.capture.CaptureFragment;
import app.deposit.AmountFragment;
import app.deposit2.PrepareFrontFragment;
import app.deposit3.DepositFragment;
import app.deposit5.DepositConfirmation;
import app.intent.DeviceSettings;
import app.message.Analytics;
import app.permission.PermissionGroup;
import app.permission.PermissionHelper;
import deposit3.ConfirmationFragment;
import app.retry.FragmentUtils;
import app.review2.ReviewFragment;
import app.tracking2.AnalyticsTracker;
import app.tutorial.TutorialFragment;
import deposit.DepositView;
import rdc.deposit.RdcFragment;
import rdc.di.InjectedFragment;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class DepositNavigator implements DepositView {
    private final InjectedFragment activity;
    private final DepositState state;

    public DepositNavigator(InjectedFragment activity, DepositState depositState) {
        this.activity = activity;
        this.state = depositState;
    }

    @Override
    public void showLoading() {
        activity.showFragment(AmountFragment.newInstance(), true);
    }

    @Override
    public void showAccountsAvailable() {
        activity.showFragment(DepositFragment.newInstance(), false);
    }

    @Override
    public void showUnavailable() {
        activity.showFragment(RdcFragment.newInstance(), false);
    }

    @Override
    public void showReceipt(DepositConfirmation item) {
        activity.showFragment(ConfirmationFragment.newInstance(item), false);
    }

    @Override
    public void showTutorial() {
        activity.showFragment(TutorialFragment.newInstance(), true);
    }

    @Override
    public void showCaptureGuide() {
        activity.showScreen("Deposits Landing", false);
    }

    @Override
    public void showCameraPermission() {
        // Starts AllyBankUserActivity and then finishes the host, so the deposit flow is closed
        // rather than left underneath.
        Intent intent = new Intent(activity, AllyBankUserActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void showIneligible() {
        activity.showFragment(HelpFragment.newInstance(activity.getString(R.string.rdc_fragment_deposit_list_header_title)), false);
    }

    @Override
    public void showLimitReached() {
        // createIntent can return null; then nothing is started, but the host is still finished.
        Intent quickSnapshotIntent = DeviceSettings.SnapshotIntentFactory.createIntent(0);
        if (quickSnapshotIntent != null) {
            activity.startActivity(quickSnapshotIntent);
        }
        activity.finish();
    }

    @Override
    public void showAccounts(List<Account2> list) {
        AnalyticsTracker.getInstance().trackState("Deposit Account Selection", "Make Deposits", "");
        // The whole account list becomes a single AccountListState, so the parcelable list always
        // holds exactly one entry.
        ArrayList<AccountListState> accounts = new ArrayList<>();
        accounts.add(new AccountListState(list));

        Fragment accountsFragment = new AccountsSelectionFragment();
        // Arguments are set before showFragment, since a fragment's arguments must be attached
        // before the fragment is added.
        Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT_TITLE", activity.getString(R.string.cd_select_account));
        bundle.putInt("REQUEST_CODE", 101);
        bundle.putParcelableArrayList("ACCOUNTS_MAP", accounts);
        accountsFragment.setArguments(bundle);

        activity.showFragment(accountsFragment, true);
    }

    @Override
    public void hideLoading() {
        activity.hideProgress();
    }

    @Override
    public void setCaptureFlow(boolean front) {
        activity.showFragment(ReviewFragment.newInstance(front), true);
    }

    @Override
    public void showInstructions() {
        // finish only schedules the host to close, so it can still build and start the RdcActivity
        // intent afterwards.
        activity.injectOnce();
        activity.finish();
        Intent intent = RdcActivity.createIntent(activity);
        activity.startActivity(intent);
    }

    @Override
    public void showCaptureSide(boolean front) {
        // launchCamera is deferred into the callback handed to PermissionHelper for the CAMERA
        // group instead of being called directly.
        PermissionHelper.requestPermissionFromActivity(activity, PermissionGroup.CAMERA,
                () -> launchCamera(front));
    }

    @Override
    public void showDepositForm() {
        // Same null check as showLimitReached, but here the host stays open.
        Intent quickSnapshotIntent = DeviceSettings.SnapshotIntentFactory.createIntent(4);
        if (quickSnapshotIntent != null) {
            activity.startActivity(quickSnapshotIntent);
        }
    }

    @Override
    public void showConfirmation() {
        activity.startActivity(new Intent(activity, TransferActivity.class));
        activity.finish();
    }

    @Override
    public void setCaptureEnabled(boolean front) {
        activity.showFragment(CaptureFragment.newInstance(front), true);
    }

    /**
     * Returns Unit.INSTANCE so the lambda in showCaptureSide can satisfy a Kotlin function type
     * that returns Unit.
     */
    private Unit launchCamera(boolean front) {
        // Replaces the risk result before capturing, so data from an earlier capture does not
        // carry into this one; request code 3 is what the host receives in its activity result.
        state.resetRiskResult();
        Intent intent = CaptureCheckImageActivity.newIntent(activity, front);
        activity.startActivityForResult(intent, 3);
        return Unit.INSTANCE;
    }

    @Override
    public void clearImages() {
        activity.showFragment(PrepareFrontFragment.newInstance(), true);
    }

    @Override
    public void showMessage(String errorMessage, boolean exit) {
        // The exit flag is passed straight through as showFragment's boolean, unlike the fixed
        // values used by the other methods.
        activity.showFragment(Analytics.newInstance(errorMessage), exit);
    }

    @Override
    public void showRetry() {
        activity.showFragment(FragmentUtils.newInstance(), true);
    }
}
