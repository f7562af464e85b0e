/*
 * Declares two callbacks from the Play Core asset pack library, one handed an
 * AssetPackExtractionService and the other an ExtractionForegroundService.
 */
package play.oblanex.callbacks;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;
import com.google.android.play.core.assetpacks.ExtractionForegroundService;

public interface ExtractionListener {
    void handleExtractionService(AssetPackExtractionService assetPackExtractionService);

    void handleForegroundService(ExtractionForegroundService extractionForegroundService);
}
