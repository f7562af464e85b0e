/*
 * Static helpers that store a CmsRepository in a BillPayActivity's dateProvider field and a
 * BillPayService in its eventTracker field, one field per call, by direct assignment.
 */
package com.dralevan.MobileBanking.billpay;

import app.cms.CmsRepository;
import billpay.BillPayService;

/**
 * Assigns the injected dependencies of {@link BillPayActivity}.
 */
public final class BillPayActivityInjector {

    public static void injectPrimaryService(BillPayActivity activity, CmsRepository repository) {
        activity.dateProvider = repository;
    }

    public static void injectSecondaryService(BillPayActivity activity, BillPayService service) {
        activity.eventTracker = service;
    }
}
