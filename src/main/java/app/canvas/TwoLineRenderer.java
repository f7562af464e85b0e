package app.canvas;

import android.graphics.Canvas;

import chart.ModeHolder;
import fonts.BoosterFragment;
import labels.CarouselItem;
import labels.DeviceInfo2;
import labels.LabelDrawable;
import labels.TextRenderer;

/**
 * {@link chart.ModeHolder} that draws the first two space-separated words of a label on two consecutive lines.
 */
class TwoLineRenderer extends ModeHolder {

    TwoLineRenderer(final DeviceInfo2 labeler, final BoosterFragment fontResolver,
            final LabelDrawable drawable) {
        super(labeler, fontResolver, drawable);
    }

    /**
     * The label must contain at least one space, or reading lines[1] throws; words after the
     * second are not drawn.
     */
    @Override
    protected void drawLabel(final Canvas canvas, final String label, final float x, final float y,
            final CarouselItem anchor, final float availableSpace) {
        final String[] lines = label.split(" ");
        TextRenderer.drawText(canvas, lines[0], x, y, paint, anchor, availableSpace);
        // The second line is placed one text size below the first, with the same x and anchor.
        TextRenderer.drawText(canvas, lines[1], x, y + paint.getTextSize(),
                paint, anchor, availableSpace);
    }
}
