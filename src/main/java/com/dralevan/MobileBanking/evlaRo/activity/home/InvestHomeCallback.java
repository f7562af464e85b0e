/*
 * Two callbacks: one signals that loading finished, one passes a message for display.
 */
package com.dralevan.MobileBanking.evlaRo.activity.home;

public interface InvestHomeCallback {

    void onLoaded();

    void showMessage(String message);
}
