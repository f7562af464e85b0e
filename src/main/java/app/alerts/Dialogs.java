package app.alerts;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.bank.data.ServiceError;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.ChallengeView;

import app.format.UrlLauncher;

/**
 * The alert screens' progress and message dialogs, shown on the activity in front (written from
 * its callers), through the screen host's contract (ChallengeView) that both BaseActivity and
 * RDSNBaseActivity hold. Nothing is shown when no such screen is in front, but a confirmation, which
 * any screen in front asks.
 */
public final class Dialogs {

    private Dialogs() {
    }

    private static ChallengeView currentActivity() {
        Context context = AllyBankApplication.getAppContext();
        if (context == null) {
            return null;
        }
        Activity activity = ((AllyBankApplication) context.getApplicationContext()).getCurrentActivity();
        return activity instanceof ChallengeView ? (ChallengeView) activity : null;
    }

    public static void showProgress(boolean cancellable) {
        ChallengeView activity = currentActivity();
        if (activity != null) {
            activity.showProgress(cancellable);
        }
    }

    public static void hideProgress() {
        ChallengeView activity = currentActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgress();
        } else if (activity != null) {
            activity.dismissProgress();
        }
    }

    public static void showFragment(Fragment fragment, boolean addToBackStack) {
        ChallengeView activity = currentActivity();
        if (activity != null) {
            activity.addFragment(fragment, addToBackStack);
        }
    }

    public static void showMessage(String text) {
        ChallengeView activity = currentActivity();
        if (activity != null) {
            activity.showMessage(text);
        }
    }

    /** One-button alert. */
    public static void showAlert(String title, String message, String buttonText,
                                 DialogInterface.OnClickListener listener) {
        ChallengeView activity = currentActivity();
        if (activity != null) {
            activity.showDialog(title, message, buttonText, listener);
        }
    }

    /** Two-button dialog whose message may hold markup. */
    public static void show(String title, String message, String positiveText, String negativeText,
                            DialogInterface.OnClickListener positiveListener,
                            DialogInterface.OnClickListener negativeListener) {
        ChallengeView activity = currentActivity();
        if (activity != null) {
            activity.showDialogOnUi(title, message, positiveText, negativeText, positiveListener, negativeListener);
        }
    }

    /** Two-button dialog: a header, the detail text and the two button labels. */
    public static void showAlertWithDetail(String header, String detail, String positiveText, String negativeText,
                                           DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnClickListener negativeListener) {
        show(header, detail, positiveText, negativeText, positiveListener, negativeListener);
    }

    /** Two-button confirmation. */
    public static void showConfirm(String title, String message, String positiveText, String negativeText,
                                   DialogInterface.OnClickListener positiveListener,
                                   DialogInterface.OnClickListener negativeListener) {
        ChallengeView activity = currentActivity();
        Context context = AllyBankApplication.getAppContext();
        Activity front = context == null ? null : ((AllyBankApplication) context.getApplicationContext()).getCurrentActivity();
        if (activity != null) {
            activity.showConfirmOnUi(title, message, positiveText, negativeText, positiveListener, negativeListener);
        } else if (front != null) {
            // A screen of neither base asks in a plain alert.
            new androidx.appcompat.app.AlertDialog.Builder(front).setTitle(title).setMessage(message)
                    .setPositiveButton(positiveText, positiveListener).setNegativeButton(negativeText, negativeListener).show();
        }
    }

    public static void showError(ServiceError error) {
        ChallengeView activity = currentActivity();
        if (activity != null) {
            activity.showError(error, null);
        }
    }

    /**
     * A service error shown over the given activity (the activity in front when that is no
     * BaseActivity); the listener runs when the dialog's button is clicked.
     */
    public static void showError(ServiceError error, Activity target, DialogInterface.OnClickListener listener) {
        ChallengeView activity = target instanceof ChallengeView ? (ChallengeView) target : currentActivity();
        if (activity != null) {
            activity.showError(error, listener);
        }
    }

    /** Opens the help and FAQ screen on a section (counted from 1), naming the screen in front. */
    public static void showHelp(int section) {
        ChallengeView activity = currentActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showHelpAndFragment(section, activity.getClass().getSimpleName());
        }
    }

    /** A message dialog with an optional icon, shown over the given activity. */
    public static void showMessageDialog(String title, String message, Drawable icon, boolean cancelable, Activity target) {
        ChallengeView activity = currentActivity();
        if (activity != null) {
            activity.showErrorDialogWithIcon(title, message, icon, cancelable, target);
        }
    }

    /** Call-us dialog: the title and the phone number; its call button opens the dialer with that number. */
    public static void showCallUsDialog(String title, String phoneNumber) {
        ChallengeView activity = currentActivity();
        if (activity != null) {
            Activity screen = (Activity) activity;
            activity.showConfirmOnUi(title, phoneNumber, screen.getString(R.string.call_us),
                    screen.getString(android.R.string.cancel),
                    (dialog, which) -> UrlLauncher.dialPhone(screen, "tel:" + phoneNumber), null);
        }
    }

    public static void hideKeyboard(View view) {
        ChallengeView activity = currentActivity();
        if (activity != null) {
            activity.hideKeyboard(view);
        }
    }

    public static void showKeyboard(View view) {
        ChallengeView activity = currentActivity();
        if (activity != null) {
            activity.showKeyboard(view);
        }
    }

    public static void addFragment(Fragment fragment, boolean addToBackStack) {
        ChallengeView activity = currentActivity();
        if (activity != null) {
            activity.addFragment(fragment, addToBackStack);
        }
    }

    public static void popBackStack() {
        ChallengeView activity = currentActivity();
        if (activity != null) {
            activity.popBackStack();
        }
    }

    public static void dismissProgress() {
        ChallengeView activity = currentActivity();
        if (activity != null) {
            activity.dismissProgress();
        }
    }

    public static void openAppPage(int storeId) {
        ChallengeView activity = currentActivity();
        if (activity != null) {
            activity.openAppPage(storeId);
        }
    }
}
