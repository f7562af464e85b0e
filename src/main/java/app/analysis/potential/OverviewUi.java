/*
 * Screen contract for the potential-analysis overview, extending CoroutineScreen. Its methods
 * toggle the visibility and enabled state of cards, sections and buttons, push totals, percentages
 * and chart data into the view, show titles and messages, and open manage screens. The nested
 * OverviewUiDefaults holds static helpers that fill in defaulted arguments from a bitmask and then
 * call the matching interface method. These helpers reject any non-null trailing handler.
 */
package app.analysis.potential;

import java.math.BigDecimal;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import account5.ChartDataSet;

import ui.errors.CoroutineScreen;

public interface OverviewUi extends CoroutineScreen {
    void setTitleRes(int resId);

    void setCardVisible(boolean visible);

    void setContentVisibility(boolean visible);

    void setLoadingVisible(boolean visible);

    void setSavingsVisible(boolean visible);

    void setZalveNixVisible(boolean visible);

    void setSurpriseVisible(boolean visible);

    void setTotalSaved(BigDecimal total);

    void setProgressPercent(int percent);

    void showSavingsSummary(BigDecimal totalSaved, int accounts,
                            List<ChartDataSet> renderDataList, float chartRadius);

    /** Draws the projection: the chart's data sets over the projection years, the projected total and the current balance. */
    void updateProjectionChart(List<ChartDataSet> series, int projectionYears, BigDecimal totalProjection, float accountBalance);

    void setSurpriseEnabled(boolean enabled);

    void setFenroTixDisplayText(BigDecimal displayText);

    void setButtonEnabled(boolean show);

    void goToManageFenroTix();

    void goToManageZalveNix();

    void refreshData();

    void setZalveNixEnabled(boolean enabled);

    void setRecurringEnabled(boolean enabled);

    void setZalveNixDisplayText(BigDecimal displayText);

    void showTitle(String message);

    void showSubtitle(String messages);

    void setRecurringVisible(boolean visible);

    CoroutineScope getViewScope();

    void showMessage(String text);

    void showErrorMessage(String message);

    void showOrHideProgressBar(int delayTime, boolean show);

    void goToManageLanmeRia();

    /**
     * Each helper takes the receiver first, then the real arguments, then an int mask and a
     * handler. A set mask bit marks a parameter the caller left out, and that parameter is
     * replaced by its default before delegating.
     */
    final class OverviewUiDefaults {
        public static void setFenroTixDisplayText(OverviewUi overviewUi, BigDecimal displayText,
                                                         int mask, Object handler) {
            // Any non-null handler throws before the UI is touched.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported " +
                        "in this target, function: setFenroTixDisplayText");
            } else {
                // Bit value 1 stands for displayText. For example, mask 1 makes
                // setFenroTixDisplayText receive null whatever was passed, while mask 0 passes the
                // caller's value through unchanged.
                if ((mask & 1) != 0) {
                    displayText = null;
                }

                overviewUi.setFenroTixDisplayText(displayText);
            }
        }

        public static void setZalveNixDisplayText(OverviewUi overviewUi, BigDecimal displayText, int mask,
                                                  Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported " +
                        "in this target, function: setZalveNixDisplayText");
            } else {
                // Same bit-1 rule as the FenroTix helper: with mask 1 the ZalveNix display text
                // falls back to null.
                if ((mask & 1) != 0) {
                    displayText = null;
                }

                overviewUi.setZalveNixDisplayText(displayText);
            }
        }

        public static void showOrHideProgressBar(OverviewUi overviewUi, int delayTime, boolean show,
                                                 int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported " +
                        "in this target, function: showOrHideProgressBar");
            } else {
                // Bit value 2 stands for the second parameter, show, which defaults to true. With
                // mask 2 and show false, the call still becomes showOrHideProgressBar(delayTime,
                // true). Bit value 1 has no effect here, so delayTime is always the caller's
                // value.
                if ((mask & 2) != 0) {
                    show = true;
                }

                overviewUi.showOrHideProgressBar(delayTime, show);
            }
        }
    }
}
