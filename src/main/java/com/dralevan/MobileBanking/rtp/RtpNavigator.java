/*
 * Static helpers that let the RTP flow's screens change fragments, pop the back stack, toggle
 * loading, show service errors and raise dialogs without holding an activity. Each call that needs
 * the screen first looks up the application's current activity and does nothing when that is not
 * an RTPActivity. Dialogs go through showChoiceDialog, which keeps the one it shows in a static
 * field. A later dialog, dismissDialog, clearCallbacks or dismissAll can then close it.
 */
package com.dralevan.MobileBanking.rtp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dralevan.MobileBanking.AllyBankApplication;

import app.bank.data.ServiceError;

/**
 * Navigation and dialogs of the request/send money flow, run on the RTP screen in front (the
 * flow's fragments call it). Nothing happens when no RTPActivity is in front.
 */
public final class RtpNavigator {

    /** The last dialog shown through this navigator, so that it can be closed again. */
    private static AlertDialog dialog;

    /**
     * Never instantiated; every member is static.
     */
    private RtpNavigator() {
    }

    /**
     * Returns null when the application context is not yet available or when the activity in front
     * is not an RTPActivity. Callers treat null as "do nothing".
     */
    private static RTPActivity screen() {
        Context context = AllyBankApplication.getAppContext();
        if (context == null) {
            return null;
        }
        Activity activity = ((AllyBankApplication) context.getApplicationContext()).getCurrentActivity();
        return activity instanceof RTPActivity ? (RTPActivity) activity : null;
    }

    /**
     * Same as replaceFragment.
     */
    public static void navigateTo(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, addToBackStack);
    }

    public static void showFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, addToBackStack);
    }

    public static void replaceFragment(Fragment fragment, boolean addToBackStack) {
        RTPActivity activity = screen();
        if (activity != null) {
            // The back-stack flag decides whether Back returns to the screen being replaced.
            activity.addFragment(fragment, addToBackStack);
        }
    }

    public static void navigateBack() {
        RTPActivity activity = screen();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /** Closes the split amount screen, back to the split review. */
    public static void finishSplit() {
        RTPActivity activity = screen();
        if (activity != null) {
            // Pops only the top back-stack entry. FragmentManager runs the pop asynchronously,
            // after this call returns.
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    public static void clearBackStack() {
        RTPActivity activity = screen();
        if (activity != null) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, leaving the stack empty.
            activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** Pops the screens above the one whose back-stack name is given. */
    public static void goBackTo(String name) {
        popBackStackTo(name);
    }

    public static void popBackStackTo(String name) {
        RTPActivity activity = screen();
        if (activity != null) {
            // Flag 0 keeps the named entry and pops only those above it. If no entry has that
            // name, nothing is popped.
            activity.getSupportFragmentManager().popBackStack(name, 0);
        }
    }

    /** Starts the flow again from its landing screen. */
    public static void resetRtpFlow() {
        RTPActivity activity = screen();
        if (activity != null) {
            // The back stack is emptied before the landing screen is asked for, so none of the
            // flow's earlier screens stay below it.
            clearBackStack();
            activity.showLanding();
        }
    }

    public static void setupToolbar() {
        RTPActivity activity = screen();
        if (activity != null) {
            activity.resetToolbar();
        }
    }

    /**
     * true shows the activity's progress indicator and false hides it.
     */
    public static void setLoading(boolean loading) {
        RTPActivity activity = screen();
        if (activity != null) {
            if (loading) {
                activity.showProgress();
            } else {
                activity.hideProgress();
            }
        }
    }

    public static void dismissLoading() {
        setLoading(false);
    }

    public static void hideKeyboard(View view) {
        RTPActivity activity = screen();
        // A null view is ignored rather than passed on.
        if (activity != null && view != null) {
            activity.hideKeyboard(view);
        }
    }

    public static void showError(ServiceError error) {
        // Same as showServiceError; the activity decides how the error is presented.
        showServiceError(error);
    }

    public static void showServiceError(ServiceError error) {
        RTPActivity activity = screen();
        if (activity != null) {
            activity.onServiceError(error);
        }
    }

    public static void showDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        // This one and the three one-button variants below are identical: a single positive button
        // and no negative one.
        showChoiceDialog(title, message, buttonText, null, listener, null);
    }

    public static void showAlert(String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        showChoiceDialog(title, message, buttonText, null, listener, null);
    }

    public static void showAlertDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        showChoiceDialog(title, message, buttonText, null, listener, null);
    }

    public static void showMessageDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        showChoiceDialog(title, message, buttonText, null, listener, null);
    }

    /** A dialog with a positive and (when its text is given) a negative button. */
    public static void showChoiceDialog(String title, String message, String positiveText, String negativeText,
                                        DialogInterface.OnClickListener positiveListener,
                                        DialogInterface.OnClickListener negativeListener) {
        // With no RTP screen nothing is shown, and the previously tracked dialog stays open.
        RTPActivity activity = screen();
        if (activity == null) {
            return;
        }
        // At most one dialog is tracked, so any earlier one is closed before the new one opens.
        dismissDialog();
        // Not cancelable, so Back and outside touches do not close it; only a button does. A null
        // positive text falls back to the platform's OK label.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText != null ? positiveText : activity.getString(android.R.string.ok), positiveListener);
        // Without negative text the dialog has a single button.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        // show() returns the dialog it opened, which is kept so dismissDialog can close it later.
        dialog = builder.show();
    }

    public static void dismissDialog() {
        // Dismisses only a dialog still on screen, but clears the reference either way, so a
        // second call does nothing.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /** Drops the dialog still holding a closing screen's listeners. */
    public static void clearCallbacks() {
        // Closing the dialog releases the listeners it was built with.
        dismissDialog();
    }

    /** Closes the dialog and the loading indicator. */
    public static void dismissAll() {
        // Safe to call when neither a dialog nor the loading indicator is up; both steps check
        // first.
        dismissDialog();
        dismissLoading();
    }
}
