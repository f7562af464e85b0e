/*
 * Callback that reports a chosen request type from a custom dialog as a string.
 */
package com.dralevan.MobileBanking.common.listeners;

public interface CustomDialogSelectionListener {
    void userRequestType(String requestType);
}
