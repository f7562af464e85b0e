package com.dralevan.MobileBanking.transfers.ui;

import androidx.lifecycle.ViewModelProvider;

import app.tracking2.AnalyticsTracker;
import billpay.BillPayService;

/**
 * Sets TransferActivity's @Inject fields (the transfer component, app.di3.AppComponentImpl, calls it).
 */
public final class TransferActivityInjector {

    public static void setAnalytics(TransferActivity instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void setBillPayService(TransferActivity instance, BillPayService eventLogger) {
        instance.eventLogger = eventLogger;
    }

    public static void setViewModelFactory(TransferActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
