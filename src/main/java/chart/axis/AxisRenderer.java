package chart.axis;

import android.graphics.Color;
import android.graphics.Paint;

import axis.AxisSettings;

import chartutil.PointD;
import chartutil.Transformer;
import chartutil.Utils;
import chartutil.ViewPortHandler;

/**
 * Base class for axis renderers.
 */
public abstract class AxisRenderer extends ResourceBearer {

    /**
     * base axis this axis renderer works with
     */
    protected AxisSettings axisSettings;

    /**
     * transformer to transform values to screen pixels and return
     */
    protected Transformer transformer;

    /**
     * paint object for the grid lines
     */
    protected Paint gridPaint;

    /**
     * paint for the axis labels
     */
    protected Paint axisPaint;

    protected Paint borderPaint;

    protected Paint tickPaint;

    /**
     * Paints are created only when a viewPortHandler exists; with a null handler every paint field
     * stays null.
     */
    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer transformer, AxisSettings settings) {

        super(viewPortHandler);

        this.transformer = transformer;
        this.axisSettings = settings;
        if (this.viewPortHandler != null) {
            axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gridPaint = new Paint();
            gridPaint.setColor(Color.GRAY);
            gridPaint.setStrokeWidth(1f);
            gridPaint.setStyle(Paint.Style.STROKE);
            // Alpha 90 out of 255 draws the grid lines at about 35% opacity.
            gridPaint.setAlpha(90);

            borderPaint = new Paint();
            borderPaint.setColor(Color.BLACK);
            borderPaint.setStrokeWidth(1f);
            borderPaint.setStyle(Paint.Style.STROKE);
            tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tickPaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * Takes min and max from the visible content area when the view port is wide enough
     * and not fully zoomed out, then computes the axis ticks for that range.
     *
     * @param min
     * @param max
     */
    public void adjustRange(float min, float max, boolean relativeAxis) {
        // The range is replaced by the visible values only when the content is wider than 10 px
        // and the Y axis is zoomed in; otherwise the given min and max are used.
        if (viewPortHandler != null && viewPortHandler.contentWidth() > 10.0f && !viewPortHandler.isFullyZoomedOutY()) {

            // calculate the starting and entry point of the y-labels (depending on
            // zoom / contentrect bounds)
            PointD p1 = transformer.getValuesByTouchPoint(
                    viewPortHandler.contentLeft(),
                    viewPortHandler.contentTop());
            PointD p2 = transformer.getValuesByTouchPoint(
                    viewPortHandler.contentLeft(),
                    viewPortHandler.contentBottom());

            // The top of the screen maps to the higher value, so for a normal axis min comes from
            // the bottom point p2; a relative axis swaps the two.
            if (!relativeAxis) {
                min = (float) p2.y;
                max = (float) p1.y;
            } else {
                min = (float) p1.y;
                max = (float) p2.y;
            }

            // Returns both points to their pool; they must not be used after this.
            PointD.recycle(p1);
            PointD.recycle(p2);
        }

        // Compute the ticks for the start and end value
        computeTicks(min, max);
    }

    /**
     * Computes the axis entries, their decimal count and, when centering is enabled,
     * the centered entries for the given range.
     *
     * @param min
     * @param max
     */
    protected void computeTicks(float min, float max) {

        int labelCount = axisSettings.getLabelCount();
        double range = Math.abs(max - min);

        // A zero label count, an empty range or an infinite range leaves the axis with no entries.
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            axisSettings.entries = new float[]{};
            axisSettings.centeredEntries = new float[]{};
            axisSettings.entryCount = 0;
            return;
        }

        // Find out how much spacing (in y value space) between axis values
        double rawInterval = range / labelCount;
        // Example: range 87 with 6 labels gives 14.5, which rounds to the next significant value,
        // 20.
        double interval = Utils.roundToNextSignificant(rawInterval);

        // If granularity is enabled, then do not allow the interval to go below
        // specified granularity.
        if (axisSettings.isGranularityEnabled())
            interval = interval < axisSettings.getGranularity() ? axisSettings.getGranularity() : interval;

        // Normalize interval
        double intervalMag = Utils.roundToNextSignificant(Math.pow(10.0, (int) Math.log10(interval)));
        int intervalSigDigit = (int) (interval / intervalMag);
        if (intervalSigDigit > 5) {
            // Use one order of magnitude higher, to avoid intervals like 0.9 or
            // 90
            interval = Math.floor(10 * intervalMag);
        }

        final boolean centeringEnabled = axisSettings.isCenterAxisLabelsEnabled();
        // With centering on, n starts at 1, so the loop below yields one more entry than fits
        // between first and last.
        int n = centeringEnabled ? 1 : 0;

        // force label count
        if (axisSettings.isForceLabelsEnabled()) {
            // Spreads labelCount labels evenly over the range, both ends included; example: range
            // 100 with 5 labels gives an interval of 25. A labelCount of 1 divides by zero.
            interval = ((float) range / (float) (labelCount - 1));

            // Ensure stops contains at least stopCount elements.
            axisSettings.entryCount = labelCount;
            // The array only grows; entryCount, not entries.length, tells how many slots are
            // valid.
            if (axisSettings.entries.length < labelCount) {
                // Ensure stops has the correct size.
                axisSettings.entries = new float[labelCount];
            }

            float first = min;
            for (int i = 0; i < labelCount; i++) {
                axisSettings.entries[i] = first;
                first = (float) (first + interval);
            }

            n = labelCount;

            // no forced count
        } else {

            // Example: min 13 with interval 10 starts at 20, the first multiple of the interval
            // not below min.
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval)
                    * interval;
            if (axisSettings.isCenterAxisLabelsEnabled()) {
                // Moves the start back one step so the centered labels, offset by half an
                // interval, still cover the range.
                first -= interval;
            }

            // nextUp lifts last by the smallest step so that rounding in the loop does not drop
            // the final multiple.
            double last = interval == 0.0 ? 0.0 : Utils.nextUp(Math
                    .floor(max / interval)
                    * interval);

            double f;
            int i;
            if (interval != 0.0) {
                for (f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            // Ensure stops contains at least numStops elements.
            axisSettings.entryCount = n;
            if (axisSettings.entries.length < n) {
                // Ensure stops has the correct size.
                axisSettings.entries = new float[n];
            }

            for (f = first, i = 0; i < n; f += interval, ++i) {

                // Sets a negative zero to plain 0.0 so the label does not show "-0".
                if (f == 0.0)
                    // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                    f = 0.0;

                axisSettings.entries[i] = (float) f;
            }
        }

        // set decimals
        if (interval < 1) {
            // Example: an interval of 0.05 gives ceil(1.30) = 2 decimals.
            axisSettings.decimals = (int) Math.ceil(-Math
                    .log10(interval));
        } else {
            axisSettings.decimals = 0;
        }

        if (axisSettings.isCenterAxisLabelsEnabled()) {

            if (axisSettings.centeredEntries.length < n) {
                // Ensure stops contains at least numStops elements.
                axisSettings.centeredEntries = new float[n];
            }

            // Each centered entry sits halfway between its tick and the next one.
            float offset = ((float) interval) / 2f;

            for (int i = 0; i < n; i++) {
                axisSettings.centeredEntries[i] = axisSettings.entries[i] + offset;
            }
        }
    }

    /**
     * Returns the paint object used for drawing the axis.
     */
    public Paint getAxisPaint() {
        return axisPaint;
    }
}
