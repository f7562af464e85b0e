/*
 * Implements DetailView.DetailViewFactory by forwarding each create() to
 * DetailPresenterFactory.get(). provide() wraps one such instance in an InstanceFactory, so every
 * get() on that provider returns the same factory object.
 */
package savings.detail;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DetailViewFactoryImpl implements DetailView.DetailViewFactory {
  private final DetailPresenterFactory presenterProvider;

  DetailViewFactoryImpl(DetailPresenterFactory presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static Provider<DetailView.DetailViewFactory> provide(DetailPresenterFactory presenterProvider) {
    return InstanceFactory.create(new DetailViewFactoryImpl(presenterProvider));
  }

  @Override
  public DistributeBucketsPresenterImpl create(DetailModel detailModel) {
    return presenterProvider.get(detailModel);
  }
}
