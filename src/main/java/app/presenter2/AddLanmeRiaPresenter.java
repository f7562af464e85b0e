package app.presenter2;

import android.content.res.Resources;

import app.errors.ErrorMapper;
import app.planning.GetSavingsAccountFromIdUseCase;
import app.rx.SchedulerTransformers;
import app.tracking2.AnalyticsTracker;

import com.dralevan.velrerio.R;
import com.dralevan.velrerio.network.FrequencyId;
import com.dralevan.velrerio.network.VelreRioCache;

import java.math.BigDecimal;

/**
 * The add-booster screen's presenter, bound to its input view; PresenterBuilder builds one per view
 * with the savings services of the moment. It keeps the amount and frequency of the new recurring
 * transfer and lets the screen go on once the amount is more than zero.
 */
public class AddLanmeRiaPresenter implements BucketView {
  private final BucketInputView view;
  private final Resources resources;
  private final VelreRioCache cache;
  private final AnalyticsTracker analytics;
  private final SchedulerTransformers schedulers;
  private final ErrorMapper errorMapper;
  private final GetSavingsAccountFromIdUseCase getSavingsAccountFromIdUseCase;

  private BigDecimal amount = BigDecimal.ZERO;
  private FrequencyId frequency = FrequencyId.MONTHLY;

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

  /** Shows the screen as it starts (or starts again): its question, the amount so far and the frequency. */
  @Override
  public void retry() {
    view.setTitle(resources.getString(R.string.stk_add_recurring_transfer_title));
    view.setAmount3(amount);
    view.setFrequency(frequency);
    view.setEnabled2(amount.signum() > 0);
  }

  /** The amount typed. */
  @Override
  public void showAmount(BigDecimal minAmount) {
    amount = minAmount == null ? BigDecimal.ZERO : minAmount;
    view.setEnabled2(amount.signum() > 0);
  }

  @Override
  public void showFrequency(FrequencyId selectedFrequency) {
    frequency = selectedFrequency;
    view.setFrequency(frequency);
  }

  /** Next: the amount and frequency go on to their distribution among the buckets. */
  @Override
  public void showStep(int numberOfTicks) {
    if (amount.signum() > 0) {
      analytics.trackActionOnPage("Add A Transfer", "Savings Toolkit", "Recurring Transfers", "Next");
      view.showAmountAndFrequency(amount, frequency);
    }
  }

  @Override
  public void showError() {
    view.showGenericError();
  }

  @Override
  public void hideLoading() {
    view.hideProgressBar();
  }
}
