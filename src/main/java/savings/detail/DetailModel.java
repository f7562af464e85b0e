/*
 * Contract handed to DistributeBucketsPresenterImpl for setting a target amount and buckets,
 * refreshing, showing, and loading or error state.
 */
package savings.detail;

import account5.UIBucket;

import java.math.BigDecimal;
import java.util.List;

import ui.errors.CoroutineScreen;

public interface DetailModel extends CoroutineScreen {
  void setTargetAmount(BigDecimal targetAmount);

  void refresh();

  void setBuckets(List<UIBucket> uiBuckets);

  void show();

  void setLoading(boolean isLoading);

  void clearError();
}
