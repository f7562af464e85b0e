/*
 * Static helpers that write a service object and an error parser directly into the details
 * fragment's fields. This works because those fields are reachable from classes in this package.
 */
package com.dralevan.MobileBanking.activity.fragments;

import api2.ZelleService;
import app.zelle.core.ZelleErrorParser;

public final class PopmoneyDetailsFragmentSetters {

    public static void setPopmoneyService(ActivityPopmoneyDetailsFragment popmoneyDetailsFragment, ZelleService popmoneyService) {
        popmoneyDetailsFragment.popmoneyService = popmoneyService;
    }

    public static void setSessionHelper(ActivityPopmoneyDetailsFragment popmoneyDetailsFragment, ZelleErrorParser sessionHelper) {
        popmoneyDetailsFragment.sessionHelper = sessionHelper;
    }
}
