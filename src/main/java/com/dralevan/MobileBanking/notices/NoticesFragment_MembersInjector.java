/*
 * Assigns the supplied NoticesPresenter to a NoticesFragment's package-visible presenter field
 * during injection.
 */
package com.dralevan.MobileBanking.notices;

import notices.NoticesPresenter;

public final class NoticesFragment_MembersInjector {
    public static void injectPresenter(NoticesFragment noticesFragment, NoticesPresenter noticesPresenter) {
        noticesFragment.presenter = noticesPresenter;
    }
}
