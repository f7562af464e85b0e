/*
 * Static helpers that assign a CmsRepository to a BillPayFragment's accountRepository field and a
 * BillPayService to its billPayRepository field, one field per call, by direct assignment.
 */
package com.dralevan.MobileBanking.billpay;

import app.cms.CmsRepository;
import billpay.BillPayService;

/**
 * Assigns the injected dependencies of {@link BillPayFragment}.
 */
public final class BillPayDetailInjector {

    public static void injectPrimaryService(BillPayFragment fragment, CmsRepository repository) {
        fragment.accountRepository = repository;
    }

    public static void injectSecondaryService(BillPayFragment fragment, BillPayService service) {
        fragment.billPayRepository = service;
    }
}
