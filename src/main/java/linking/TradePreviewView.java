/*
 * Presenter contract for the trade preview screen, covering view setup, refreshing and filling the
 * preview, showing it, submitting the order and teardown.
 */
package linking;

import android.content.Context;
import android.content.res.Resources;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public interface TradePreviewView { void onViewCreated(Context context, Window window, Toolbar actionbar, Resources resources); void refreshPreview(); void populatePreview(); void onPreviewShown(); void submitOrder(); void onDestroy(); }
