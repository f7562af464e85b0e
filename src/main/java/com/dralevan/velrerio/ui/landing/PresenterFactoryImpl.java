/*
 * Adapts LandingPresenterFactory to LandingContract.PresenterFactory by forwarding
 * createPresenter. provide wraps one new adapter in a Dagger InstanceFactory, so each get returns
 * that same instance.
 */
package com.dralevan.velrerio.ui.landing;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PresenterFactoryImpl implements LandingContract.PresenterFactory {
    private final LandingPresenterFactory factory;

    PresenterFactoryImpl(LandingPresenterFactory factory) {
        this.factory = factory;
    }

    public static Provider<LandingContract.PresenterFactory> provide(LandingPresenterFactory factory) {
        return InstanceFactory.create(new PresenterFactoryImpl(factory));
    }

    @Override
    public VelreRioLandingPresenter createPresenter(LandingView view) {
        return factory.createPresenter(view);
    }
}
