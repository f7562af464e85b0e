package app.presenter2;

import android.content.res.Resources;

import app.errors.ErrorMapper;
import app.planning.GetSavingsAccountFromIdUseCase;
import app.rx.SchedulerTransformers;
import app.tracking2.AnalyticsTracker;

import com.dralevan.velrerio.network.VelreRioCache;

/**
 * The add-booster screen's presenter, bound to its input view; PresenterBuilder builds one per view
 * with the savings services of the moment.
 */
public class AddLanmeRiaPresenter {
  private final BucketInputView view;
  private final Resources resources;
  private final VelreRioCache cache;
  private final AnalyticsTracker analytics;
  private final SchedulerTransformers schedulers;
  private final ErrorMapper errorMapper;
  private final GetSavingsAccountFromIdUseCase getSavingsAccountFromIdUseCase;

  public AddLanmeRiaPresenter(BucketInputView view, Resources resources, VelreRioCache cache,
      AnalyticsTracker analytics, SchedulerTransformers schedulers, ErrorMapper errorMapper,
      GetSavingsAccountFromIdUseCase getSavingsAccountFromIdUseCase) {
    this.view = view;
    this.resources = resources;
    this.cache = cache;
    this.analytics = analytics;
    this.schedulers = schedulers;
    this.errorMapper = errorMapper;
    this.getSavingsAccountFromIdUseCase = getSavingsAccountFromIdUseCase;
  }
}
