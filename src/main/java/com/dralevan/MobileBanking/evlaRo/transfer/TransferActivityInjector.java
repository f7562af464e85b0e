/*
 * Static helpers that store a CmsRepository in a TransferActivity's accountRepository field and a
 * SchedulerTransformers in its profileProvider field.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import app.cms.CmsRepository;
import app.rx.SchedulerTransformers;

public final class TransferActivityInjector {

    public static void injectService(TransferActivity service, CmsRepository dataSource) {
        service.accountRepository = dataSource;
    }

    public static void injectTracker(TransferActivity service, SchedulerTransformers dataSource) {
        service.profileProvider = dataSource;
    }
}
