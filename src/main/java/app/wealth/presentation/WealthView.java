/*
 * Presenter contract showing transfer details as three strings and a confirmation that needs a
 * Context.
 */
package app.wealth.presentation;

import android.content.Context;

import app.base.BasePresenter;

public interface WealthView extends BasePresenter {

        void showTransferDetails(String title, String subtitle, String details);

        void showConfirmation(String title, String message, Context context);
}
