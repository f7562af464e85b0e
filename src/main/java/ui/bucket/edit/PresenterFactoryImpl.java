/*
 * Adapts PresenterFactoryDependencies to EditBucketContract.PresenterFactory by forwarding
 * createPresenter unchanged.
 */
package ui.bucket.edit;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class PresenterFactoryImpl implements EditBucketContract.PresenterFactory {

    private final PresenterFactoryDependencies factory;

    PresenterFactoryImpl(PresenterFactoryDependencies factory) {
        this.factory = factory;
    }

    public static Provider<EditBucketContract.PresenterFactory> provide(PresenterFactoryDependencies factory) {
        // InstanceFactory returns this same PresenterFactoryImpl on every get, so all callers
        // share one factory.
        return InstanceFactory.create(new PresenterFactoryImpl(factory));
    }

    @Override
    public EditBucketPresenter createPresenter(EditBucketView view, String id) {
        return factory.createPresenter(view, id);
    }
}
