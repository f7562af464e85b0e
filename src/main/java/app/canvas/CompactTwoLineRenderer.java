package app.canvas;

import fonts.BoosterFragment;
import labels.DeviceInfo2;
import labels.LabelDrawable;

/**
 * Same two-line drawing as TwoLineRenderer; it only makes that renderer usable outside the
 * package.
 */
public class CompactTwoLineRenderer extends TwoLineRenderer {

    public CompactTwoLineRenderer(final DeviceInfo2 labeler, final BoosterFragment fontResolver,
            final LabelDrawable drawable) {
        super(labeler, fontResolver, drawable);
    }
}
