package com.dralevan.MobileBanking.common;

import android.app.Activity;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.common.listeners.CustomDialogSelectionListener;

import app.banking.ui.ConsentDialog;

/**
 * The list dialog that asks the customer to pick one option (cancel or edit a scheduled item):
 * header titles, the options, an optional footer. The picked option's text goes to the listener's
 * userRequestType. The host activity must be a BaseActivity.
 */
public class CustomUserConsentDialog {
    private static CustomUserConsentDialog instance;

    private CustomUserConsentDialog() {
    }

    public static CustomUserConsentDialog getInstance() {
        if (instance == null) {
            instance = new CustomUserConsentDialog();
        }
        return instance;
    }

    public void displayUserConsentDialog(Activity activity, String[] headerTitles, String footerTitle,
                                         String[] options, CustomDialogSelectionListener listener, boolean isCancel) {
        ((BaseActivity) activity).setSelectionListener(listener);
        ConsentDialog.getInstance().show(activity, headerTitles, footerTitle, options, listener::userRequestType, isCancel);
    }
}
