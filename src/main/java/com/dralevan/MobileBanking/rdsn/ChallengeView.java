package com.dralevan.MobileBanking.rdsn;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.bank.data.ServiceError;

/**
 * Contract that BaseFragment2 requires of its host context. onAttach throws if the context does
 * not implement it.
 */
public interface ChallengeView {
    void addFragment(Fragment fragment, boolean addToBackStack);

    /** A screen's content is set up: the host's progress bar goes. */
    default void onContentReady() {
        hideProgressBar();
    }

    /** Before a fragment shows another in its place: the host's progress dialog goes. */
    default void prepareForNavigation() {
        dismissProgress();
    }

    /**
     * BaseFragment2.showBanner forwards its number and confirm flag here unchanged.
     */
    void callAlly(String number, boolean confirm);

    void callAllyFrom(Activity activity, String number);

    void dismissProgress();

    Toolbar getToolbar();

    void hideKeyboard(View view);

    void hideProgressBar();

    void onBackPressed();

    /**
     * The help menu item in BaseFragment2 calls this with page 0.
     */
    void openAppPage(int page);

    void popAllFragments();

    void popBackStack();

    void popBackStackByName(String name);

    void popBackStackInclusive(String name);

    void refreshFocus();

    void reportError(String title, String message);

    void resetToolbarElevation();

    /** Puts the host's toolbar back as its screens set it up: back arrow, standard elevation. */
    default void restoreToolbar() {
        setBackNavigation();
        resetToolbarElevation();
    }

    void setBackNavigation();

    /**
     * A step-up challenge for the user. The app's challenge screen (authentication.RsaMultiChallengeFragment)
     * takes delivery methods, not a user id, and runs only under the login screen; so the user is sent
     * through the expired-session path to sign in again, where that challenge runs.
     */
    default void show(String userId) {
        showServerError(ServiceError.sessionTimeoutError());
    }

    /** Ends the challenge: the host goes back from the screen shown for it. */
    default void hide() {
        popBackStack();
    }

    void setCloseNavigation();

    void setSubtitle(String subtitle);

    /**
     * BaseFragment2.onResume passes getTitle() here on every resume.
     */
    void setTitleIfNotEmpty(CharSequence title);

    void setToolbarElevation();

    void showConfirmOnUi(String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener);

    void showDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener);

    void showDialogOnUi(String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener);

    void showError(ServiceError error, DialogInterface.OnClickListener listener);

    void showErrorDialogWithIcon(String title, String message, Drawable icon, boolean cancelable, Activity activity);

    void showErrorWithIcon(ServiceError error, Activity activity, Drawable icon);

    void showKeyboard(View view);

    void showMessage(String message);

    /**
     * BaseFragment2.setLoading2 forwards its flag here, so true and false both route through this
     * one method.
     */
    void showProgress(boolean show);

    void showProgressBar();

    void showServerError(ServiceError error);

    void showSnackbarMessage(String message);
}
