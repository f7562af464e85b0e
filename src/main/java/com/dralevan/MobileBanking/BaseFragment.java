package com.dralevan.MobileBanking;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.Fragment;

import app.bank.data.ServiceError;

/**
 * Base Fragment.
 */
public class BaseFragment extends Fragment {

    private View rootView;

    /**
     * Passes the error on to the hosting activity.
     *
     * @param serviceError the error containing the information to display to the user.
     */
    public void applyTheme(ServiceError serviceError) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((BaseActivity) getActivity()).handleError(serviceError);
    }

    /**
     * Display message box / toast
     *
     * @param message message to display
     */
    protected void showToast(final String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ((BaseActivity) getActivity()).showSnackbarMessage(message);
    }

    /**
     * Show Alert Dialog
     *
     * @param title   title of dialog
     * @param message message of dialog
     */
    protected void showAlert(final String title, final String message, final Drawable icon) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ((BaseActivity) getActivity()).showError(title, message, icon, false, getActivity());
    }

    /**
     * Show Alert Dialog
     *
     * @param title    title of dialog
     * @param message  message of dialog
     * @param positive positive button text
     * @param negative negative button text
     */
    protected void showConfirmDialog(final String title, final String message, final String positive, final String negative, DialogInterface.OnClickListener positiveCallback, DialogInterface.OnClickListener negativeCallback) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ((BaseActivity) getActivity()).showAlert(title, message, positive, negative, positiveCallback, negativeCallback);
    }

    /**
     * Show Alert Dialog with callback
     *
     * @param title      title of dialog
     * @param message    message of dialog
     * @param callback   after dialog closed
     * @param buttonText to display
     */
    protected void showDialog(final String title, final String message, final Drawable icon, final boolean showCancel, final DialogInterface.OnClickListener callback, final String buttonText) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ((BaseActivity) getActivity()).showErrorMessage(title, message, icon, showCancel, getActivity(), callback, buttonText);
    }

    /**
     * Show progress indicator
     *
     * @param active if true show
     */
    protected void showProgress(boolean active) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ((BaseActivity) getActivity()).showProgress(active);
    }

    /**
     * Hide progress indicator
     */
    protected void hideProgress() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ((BaseActivity) getActivity()).hideProgress();
    }

    /**
     * The parameter hides the rootView field; the view passed in is what the activity uses.
     */
    protected void hideKeyboard(View rootView) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        ((BaseActivity) getActivity()).hideKeyboard(rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base Fragment may return null here, so rootView can be null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Calls getActivity() without a null check, so it relies on the fragment being attached
        // during view creation.
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);

        return rootView;
    }

    /**
     * Marks the root view as important for accessibility.
     */
    @Override
    public void onResume() {
        // Runs before super.onResume(); a null rootView is skipped.
        if (rootView != null) {
            rootView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        super.onResume();
    }

    /**
     * @return the rootView
     */
    public View getRootView() {
        return rootView;
    }
}
