/*
 * Base for fragments hosted by an activity that implements ChallengeView. The host is captured in
 * onAttach and cleared in onDetach, and the forwarding helpers check it for null, so they do
 * nothing once detached. The toolbar title comes from the subclass's getTitle and is pushed again
 * on each resume. A help menu is inflated by default, and its item opens app page 0 on the host.
 * Progress is split between the host (progress bar, showProgress/dismissProgress) and the static
 * Dialogs helper used by showProgressDialog and its dismiss pair.
 */
package com.dralevan.MobileBanking.rdsn;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import app.alerts.Dialogs;

import com.dralevan.MobileBanking.R;

import app.account.support.Logger;

import app.bank.data.ServiceError;

public abstract class BaseFragment2 extends Fragment {
    /**
     * The hosting activity, set in onAttach and nulled in onDetach; code in subclasses must expect
     * null outside that window.
     */
    protected ChallengeView viewInteractor;
    /**
     * Assigned by subclasses when they bind views; onDestroyView unbinds it, or only logs a
     * warning when it was never set.
     */
    protected Unbinder unbinder;

    /**
     * Pushed to the host's toolbar on every resume and by setupToolbar and setUpScreen, so it may
     * be called many times per screen.
     */
    protected abstract CharSequence getTitle();

    /** The host's progress shows while loading and goes when done (its showProgress only ever shows one). */
    public void setLoading(boolean isLoading) {
        ChallengeView challengeView = this.viewInteractor;
        if (challengeView != null) {
            if (isLoading) {
                challengeView.showProgress(true);
            } else {
                challengeView.dismissProgress();
            }
        }
    }

    protected void setToolbarTitle(CharSequence title) {
        ChallengeView challengeView = this.viewInteractor;
        if (challengeView != null) {
            challengeView.setTitleIfNotEmpty(title);
        }
    }

    /** This screen's title on the host's toolbar. */
    protected void setupToolbar() {
        setToolbarTitle(getTitle());
    }

    /** Sets the screen up on the host: this screen's title on its toolbar. */
    protected void setUpScreen() {
        setToolbarTitle(getTitle());
    }

    /**
     * Only switches the host's toolbar to back navigation; no error content is shown here.
     */
    protected void showErrorState() {
        ChallengeView challengeView = this.viewInteractor;
        if (challengeView != null) {
            challengeView.setBackNavigation();
        }
    }

    /**
     * Only switches the host's navigation to the close style; nothing else moves forward here.
     */
    protected void onContinue() {
        ChallengeView challengeView = this.viewInteractor;
        if (challengeView != null) {
            challengeView.setCloseNavigation();
        }
    }

    protected void showKeyboardFor(View view) {
        ChallengeView challengeView = this.viewInteractor;
        if (challengeView != null) {
            challengeView.showKeyboard(view);
        }
    }

    /**
     * Hands the number and confirm flag to the host's call action; no banner is built in this
     * class.
     */
    protected void showBanner(String number, boolean confirm) {
        ChallengeView challengeView = this.viewInteractor;
        if (challengeView != null) {
            challengeView.callAlly(number, confirm);
        }
    }

    public void showError(ServiceError serviceError) {
        ChallengeView challengeView = this.viewInteractor;
        if (challengeView != null) {
            challengeView.showServerError(serviceError);
        }
    }

    /** A service error shown by the host, as ChallengeView shows it. */
    public void showServerError(ServiceError serviceError) {
        showError(serviceError);
    }

    protected void hideKeyboard(View view) {
        ChallengeView challengeView = this.viewInteractor;
        if (challengeView != null) {
            challengeView.hideKeyboard(view);
        }
    }

    public void hideProgressBar() {
        ChallengeView challengeView = this.viewInteractor;
        if (challengeView != null) {
            challengeView.hideProgressBar();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a ChallengeView fails here at once, so the field is either null or a
        // ChallengeView.
        if (context instanceof ChallengeView) {
            this.viewInteractor = (ChallengeView) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement ViewInteractor");
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu flag follows shouldShowHelpMenu; when a subclass returns false, the framework
        // does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(shouldShowHelpMenu());
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (shouldShowHelpMenu()) {
            // Clears whatever the menu already holds, so the items shown come only from
            // getMenuResId.
            menu.clear();
            inflater.inflate(getMenuResId(), menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the host's progress bar so a bar left showing by this screen does not outlive its
        // view.
        hideProgressBar();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
            return;
        }
        // Reached when a subclass never assigned unbinder; this is only logged, never thrown.
        Logger.log(this, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        Logger.log(this, "Unbinder was null when onDestroyView was called!");
        Logger.log(this, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        this.viewInteractor = null;
    }

    @Override // androidx.fragment.app.Fragment
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than the help action get the default handling; the help action opens app
        // page 0 and consumes the event.
        if (item.getItemId() != R.id.action_help) {
            return super.onOptionsItemSelected(item);
        }
        this.viewInteractor.openAppPage(0);
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        // Set before super.onResume on every resume, so a screen reached again from the back stack
        // puts its own title back.
        setToolbarTitle(getTitle());
        super.onResume();
    }

    /**
     * Only dismisses the host's progress; nothing is requested again here.
     */
    public void onRetry() {
        ChallengeView challengeView = this.viewInteractor;
        if (challengeView != null) {
            challengeView.dismissProgress();
        }
    }

    /** The progress dialog of the screens' views (mvp.BaseView), shown on the activity in front. */
    public void showProgressDialog() {
        // Uses the static Dialogs helper rather than viewInteractor, so the call needs no attached
        // host; false is passed as its flag.
        Dialogs.showProgress(false);
    }

    public void dismissProgress() {
        Dialogs.hideProgress();
    }

    /**
     * Same call as dismissProgress; both close the Dialogs progress, not the host's.
     */
    public void dismissProgressDialog() {
        Dialogs.hideProgress();
    }

    public void showGenericError() {
        ChallengeView challengeView = this.viewInteractor;
        if (challengeView != null) {
            // Builds a generic ServiceError so callers without one can still use the host's
            // server-error display.
            challengeView.showServerError(ServiceError.genericError());
        }
    }

    /** The progress and loading calls of the screens' views (mvp.MvpView), shown by the host. */
    public void showProgress() {
        showProgressBar();
    }

    public void hideProgress() {
        hideProgressBar();
    }

    public void showProgress(boolean show) {
        setLoading(show);
    }

    public void showLoading() {
        setLoading(true);
    }

    public void hideLoading() {
        setLoading(false);
    }

    public void showProgressBar() {
        ChallengeView challengeView = this.viewInteractor;
        if (challengeView != null) {
            challengeView.showProgressBar();
        }
    }

    /** The hosting screen (the ChallengeView this fragment is attached to; null once detached). */
    protected ChallengeView getChallengeView() {
        return viewInteractor;
    }

    /**
     * Asked by the host when back is pressed; true means this fragment handled it. By default it
     * is not handled.
     */
    public boolean onBackPressed() {
        return false;
    }

    /** Whether the screen keeps the base screen's default behaviour; a screen that does not overrides it. */
    public boolean usesDefaultBehavior() {
        return true;
    }

    public boolean isHomeUpEnabled() {
        return false;
    }

    /**
     * True by default, which both enables the options menu in onCreate and inflates it in
     * onCreateOptionsMenu.
     */
    protected boolean shouldShowHelpMenu() {
        return true;
    }

    /**
     * A replacement menu must still contain R.id.action_help for onOptionsItemSelected to open
     * help.
     */
    protected int getMenuResId() {
        return R.menu.menu_help;
    }
}
