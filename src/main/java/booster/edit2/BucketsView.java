package booster.edit2;

import java.math.BigDecimal;
import java.util.List;

import app.bucket.BucketRow;

import ui.errors.CoroutineScreen;

public interface BucketsView extends CoroutineScreen {

    void showBuckets(List<? extends BucketRow> bucketRows, BigDecimal total);
    void showBucketTitle(String title);
    void showAvailable(BigDecimal balance);
    void showTotal(BigDecimal balance);
    void setBucketsVisibility(boolean isVisible);
    void goToAddBucket();
    void showError7();
    void setLoading(boolean isLoading);
    void goBack(String name);

    /**
     * Helper that fills goBack's default argument when bit 0 of the mask is set.
     */
    final class Defaults {
        // Default argument for goBack is an empty string (bit 0 of the mask)
        public static void goBack(BucketsView bucketsView, String bucketName, int mask, Object handler) {
            String defaultBucketName = "";
            // A non-null handler means a super call, which this helper rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goBack");
            }
            // Example: mask 1 replaces the given name with "", mask 0 passes it through.
            if ((mask & 1) != 0) {
                bucketName = defaultBucketName;
            }
            bucketsView.goBack(bucketName);
        }
    }
}
