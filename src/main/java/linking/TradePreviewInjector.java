/*
 * Sets a TradePreviewPresenter's Resources field directly, in place of injection.
 */
package linking;

import android.content.res.Resources;

public final class TradePreviewInjector { public static void injectResources(TradePreviewPresenter target, Resources resources) { target.resources = resources; } }
