/*
 * Abstract hook for a per-frame constraint on an ImageSamplerView. Subclasses attach to the view,
 * take each YuvFrame with its metadata map through update, report through shouldDraw whether to
 * paint, draw onto a Canvas, and release.
 */
package app.sampler;

import android.content.Context;
import android.graphics.Canvas;

import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;

import java.util.List;
import java.util.Map;

public abstract class AcquisitionConstraint {
    public abstract void draw(ImageSamplerView.YuvFrame yuvFrame, Map<String, Object> metadata, Context context, Canvas canvas);
    public abstract boolean shouldDraw(ImageSamplerView.YuvFrame yuvFrame, Map<String, Object> metadata, List<Integer> list);
    public abstract void update(ImageSamplerView.YuvFrame yuvFrame, Map<String, Object> metadata);
    public abstract void attach(ImageSamplerView imageCamera);
    public abstract void release();
}
