/*
 * Static setters that assign the two injected fields of ConsentSubmitterImpl from the given
 * instances.
 */
package esign.ui;

import api2.CustomerService;

import app.rx.SchedulerTransformers;

public final class ConsentInjector {
    public static void injectConsentService(ConsentSubmitterImpl target, CustomerService service) {
        target.consentService = service;
    }

    public static void injectUserService(ConsentSubmitterImpl target, SchedulerTransformers service) {
        target.userService = service;
    }
}
