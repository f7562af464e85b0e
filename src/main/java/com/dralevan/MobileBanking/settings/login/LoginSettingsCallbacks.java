package com.dralevan.MobileBanking.settings.login;

import app.bank.data.ServiceError;

/**
 * What the passcode settings screens report to their host: a delete asked for, the passcode
 * deleted, and the errors of the delete call.
 */
public interface LoginSettingsCallbacks {

    void onDeletePasscode();

    void onPasscodeDeleted();

    void onServiceError(ServiceError error);

    void onGenericError();
}
