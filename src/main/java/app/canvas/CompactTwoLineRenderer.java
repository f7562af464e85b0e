/*
 * Renders chart x-axis labels in two stacked lines, taking all its drawing behaviour unchanged
 * from TwoLineRenderer.
 */
package app.canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.github.mikephil.charting.utils.Transformer;

public class CompactTwoLineRenderer extends TwoLineRenderer {

    public CompactTwoLineRenderer(final ViewPortHandler labeler, final XAxis fontResolver,
            final Transformer drawable) {
        super(labeler, fontResolver, drawable);
    }
}
