/*
 * Declares the three injection targets, one activity and two fragments, and a Factory whose create
 * builds the component from an AppComponent.
 */
package di.app;

import app.di2.AppComponent;
import account.breakdown.BalanceBreakdownFragment;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import snapshot2.SnapshotFragment;

public interface DashboardComponent {
    void injectDashboardActivity(DashboardActivity dashboardActivity);

    void injectHelper(BalanceBreakdownFragment balanceBreakdownFragment);

    void injectSnapshotFragment(SnapshotFragment snapshotFragment);


    interface Factory {
        DashboardComponent create(AppComponent appComponent);
    }
}
