/*
 * Assigns the supplied ComponentHolder to a NoticesActivity's package-visible presenter field
 * during injection.
 */
package com.dralevan.MobileBanking.notices;

import app.notices.di.ComponentHolder;

public final class NoticesActivity_MembersInjector {
    public static void injectPresenter(NoticesActivity noticesActivity, ComponentHolder componentHolder) {
        noticesActivity.presenter = componentHolder;
    }
}
