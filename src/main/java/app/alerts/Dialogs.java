package app.alerts;

import android.app.Activity;
import android.content.Context;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;

/**
 * The alert screens' progress and message dialogs, shown on the activity in front (written from
 * its callers). Nothing is shown when no BaseActivity is in front.
 */
public final class Dialogs {

    private Dialogs() {
    }

    private static BaseActivity currentActivity() {
        Context context = AllyBankApplication.getAppContext();
        if (context == null) {
            return null;
        }
        Activity activity = ((AllyBankApplication) context.getApplicationContext()).getCurrentActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    public static void showProgress(boolean cancellable) {
        BaseActivity activity = currentActivity();
        if (activity != null) {
            activity.showProgress(cancellable);
        }
    }

    public static void hideProgress() {
        BaseActivity activity = currentActivity();
        if (activity != null) {
            activity.hideProgress();
        }
    }

    public static void showMessage(String text) {
        BaseActivity activity = currentActivity();
        if (activity != null) {
            activity.showMessage(text);
        }
    }
}
