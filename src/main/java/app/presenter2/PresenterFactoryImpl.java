package app.presenter2;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PresenterFactoryImpl implements BucketView.PresenterFactory {

  private final PresenterBuilder presenterBuilder;

  PresenterFactoryImpl(PresenterBuilder presenterBuilder) {
    this.presenterBuilder = presenterBuilder;
  }

  public static Provider<BucketView.PresenterFactory> create(PresenterBuilder presenterBuilder) {
    // The factory is wrapped by InstanceFactory.create into a Provider, so injection sites receive the same wrapped
    // factory rather than a PresenterBuilder.
    return InstanceFactory.create(new PresenterFactoryImpl(presenterBuilder));
  }

  @Override public AddLanmeRiaPresenter create(BucketInputView view) {
    // Each call builds a fresh presenter for the given view through PresenterBuilder.
    return presenterBuilder.createPresenter(view);
  }
}
