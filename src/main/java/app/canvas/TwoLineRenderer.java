/*
 * Draws each x-axis label as two stacked lines by splitting it at spaces and drawing the first two
 * pieces with the axis label paint. The base renderer's axis handling is inherited, and only
 * drawLabel is replaced, with both pieces sharing the same x, anchor and available space.
 */
package app.canvas;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * {@link XAxisRenderer} that draws the first two space-separated words of a label on two consecutive lines.
 */
class TwoLineRenderer extends XAxisRenderer {

    TwoLineRenderer(final ViewPortHandler labeler, final XAxis fontResolver,
            final Transformer drawable) {
        super(labeler, fontResolver, drawable);
    }

    @Override
    protected void drawLabel(final Canvas canvas, final String label, final float x, final float y,
            final MPPointF anchor, final float availableSpace) {
        // Any pieces after the second are not drawn, so a label such as "Jan 12 2020" shows only
        // "Jan" above "12".
        final String[] lines = label.split(" ");
        Utils.drawXAxisValue(canvas, lines[0], x, y, mAxisLabelPaint, anchor, availableSpace);
        // The second line sits one text height below the first; with a text size of 30 px and y of
        // 100, the lines are drawn at y 100 and 130.
        Utils.drawXAxisValue(canvas, lines[1], x, y + mAxisLabelPaint.getTextSize(),
                mAxisLabelPaint, anchor, availableSpace);
    }
}
